/*
 * Shows favorite sport events as a titled horizontal home-section row, configuring the shared base
 * to load at most 10 items and not refresh on resume. initViews sets the title, item spacing and
 * row height, and setAdapter attaches whatever adapter the base supplies. Focus changes go to an
 * optional listener, and the visibility property hides or shows the title and row together.
 */
package io.norvaza.tvstartupshow.ui.fragment.favorite

import android.widget.TextView

import androidx.core.view.isVisible
import androidx.leanback.widget.HorizontalGridView

import io.norvaza.data.entity.SportEvent
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.adapter.SportEventGridPageListAdapter
import io.norvaza.tvstartupshow.ui.decorations.HorizontalListItemDecoration
import io.norvaza.tvstartupshow.ui.fragment.base.VisibleFragment

class SportEventFavoriteSectionFragment : AbsSportEventFavoriteFragment(
    loadLimit = 10,
    contentLayoutId = R.layout.home_section_item_layout,
    refreshOnResume = false
), VisibleFragment {

    /**
     * Assigned by the owner; while null, focus changes are dropped.
     */
    var onFocusChangeListener: ((SportEvent, Boolean) -> Unit)? = null

    override fun initViews() {
        super.initViews()

        requireView().findViewById<TextView>(R.id.title_text).apply {
            setText(R.string.button_sport_events)
        }

        val spacing = resources.getDimension(R.dimen.padding_normal).toInt()

        requireView().findViewById<HorizontalGridView>(R.id.recycler_view)
            .addItemDecoration(HorizontalListItemDecoration(spacing))

        requireView().findViewById<HorizontalGridView>(R.id.recycler_view).apply {
            val params = layoutParams
            // Row height is item height plus three spacings; for example, a 200px item with 16px
            // spacing gives 248px.
            params.height = resources.getDimensionPixelSize(R.dimen.live_tv_item_height) + (spacing * 3)
            layoutParams = params
        }
    }

    override fun onFocusChanged(item: SportEvent, hasFocus: Boolean) {
        onFocusChangeListener?.invoke(item, hasFocus)
    }

    override fun setAdapter(adapter: SportEventGridPageListAdapter) {
        requireView().findViewById<HorizontalGridView>(R.id.recycler_view)?.apply {
            this.adapter = adapter
        }
    }

    override var visibility: Boolean = true
        set(visible) {
            requireView().findViewById<TextView>(R.id.title_text)?.apply {
                isVisible = visible
            }

            requireView().findViewById<HorizontalGridView>(R.id.recycler_view)?.apply {
                isVisible = visible
            }

            field = visible
        }

    override val adjustWidth: Boolean
        get() = false


}
