/*
 * Shows favorite sport events in a seven-column vertical grid with a details panel, and fades the
 * grid's top and bottom edges as it scrolls. initViews creates the details holder, sets the grid's
 * columns, padding and spacing, enables the top and bottom fade edges and attaches a scroll
 * listener. It has to run before any focus change arrives. Focus gains refresh the details panel,
 * and each scroll calls addFading, which sizes the fades from whether the first and last items are
 * fully on screen.
 */
package io.norvaza.tvstartupshow.ui.fragment.favorite

import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.RecyclerView
import com.bosphere.fadingedgelayout.FadingEdgeLayout
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.data.entity.SportEvent
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.adapter.SportEventGridPageListAdapter
import io.norvaza.tvstartupshow.ui.decorations.GridItemDecoration
import io.norvaza.tvstartupshow.ui.viewholder.CardDetailsViewHolder

class SportEventFavoriteGridFragment :
    AbsSportEventFavoriteFragment(70, R.layout.fragment_sport_event_favorite, true) {

    /**
     * True until the first item is first seen fully visible; that one time the top fade snaps to
     * zero without animation.
     */
    private var isInitial = true
    /**
     * Assigned in initViews; used only when the main_details view exists.
     */
    private lateinit var detailsViewHolder: CardDetailsViewHolder

    override fun initViews() {
        super.initViews()
        spinner?.requestFocus()
        detailsViewHolder = CardDetailsViewHolder(requireView().findViewById(R.id.main_details))
        val verticalGridView: VerticalGridView = requireView().findViewById(R.id.recycler_view)
        verticalGridView.setNumColumns(GRID_SIZE)
        val padding = verticalGridView.resources.getDimensionPixelSize(R.dimen.padding_bigger)
        // Only the left and right padding change; the top and bottom keep the values from the
        // layout.
        verticalGridView.setPadding(padding, verticalGridView.paddingTop, padding, verticalGridView.paddingBottom)

        val spacing = verticalGridView.resources.getDimension(R.dimen.padding_normal).toInt()
        // Removes every existing decoration, so the grid ends with only the GridItemDecoration
        // added next.
        while (verticalGridView.itemDecorationCount > 0) {
            verticalGridView.removeItemDecorationAt(0)
        }
        verticalGridView.addItemDecoration(GridItemDecoration(spacing, GRID_SIZE))
        // Enables fading only on the top and bottom edges (first and third arguments); addFading
        // later sets how large each one is.
        requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)
            ?.setFadeEdges(true, false, true, false)
        verticalGridView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                addFading()
                super.onScrolled(recyclerView, dx, dy)
            }
        })
        // The title keeps its layout color when getColor returns null.
        BrandingUtils
            .getColor()
            ?.let { requireView().findViewById<TextView>(R.id.title_text).setTextColor(it) }
    }

    /**
     * The base handler runs on both focus gain and loss; the details panel updates only on gain.
     */
    override fun onFocusChanged(item: SportEvent, hasFocus: Boolean) {
        super.onFocusChanged(item, hasFocus)
        if (!hasFocus) {
            return
        }
        requireView().findViewById<View>(R.id.main_details)?.let {
            detailsViewHolder.update(item)
        }
    }


    override fun setAdapter(adapter: SportEventGridPageListAdapter) {
        requireView().findViewById<VerticalGridView>(R.id.recycler_view)
            ?.apply {
                setAdapter(adapter)
            }
    }

    // Drops the fading edge on each side whose first or last item is fully visible.
    private fun addFading() {
        val verticalGridView: VerticalGridView = requireView().findViewById(R.id.recycler_view)
        val startView: View? = verticalGridView.layoutManager?.findViewByPosition(0)
        // Null when the adapter or layout manager is missing or the last item is not laid out;
        // such an end counts as not fully visible.
        val endView: View? = requireView().findViewById<VerticalGridView>(R.id.recycler_view)
            ?.adapter
            ?.let {
                val lastIndex = it.itemCount - 1
                val verticalGridView: VerticalGridView = requireView().findViewById(R.id.recycler_view)
                verticalGridView.layoutManager?.findViewByPosition(lastIndex)
            }

        val visibleRect = Rect()
        // Fully visible means the on-screen rectangle equals the view's size. A 200 px card
        // showing only 150 px gives false, so that edge keeps its fade.
        val isStartFullyVisible = startView != null && startView.getGlobalVisibleRect(visibleRect) && startView.height == visibleRect.height() && startView.width == visibleRect.width()
        val isEndFullyVisible = endView != null && endView.getGlobalVisibleRect(visibleRect) && endView.height == visibleRect.height() && endView.width == visibleRect.width()
        // Both ends are on screen, so everything fits and both fades are removed.
        if (isStartFullyVisible && isEndFullyVisible) {
            requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)
                ?.setFadeSizes(0, 0, 0, 0)
            return
        }
        if (isStartFullyVisible) {
            if (isInitial) {
                requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)
                    ?.setFadeSizes(0, 0, resources.getDimensionPixelSize(R.dimen.back_button_size), 0)
                isInitial = false
            } else {
                // From the second time on, the top fade shrinks from 50 px to 0 over 50 ms, while
                // the third argument keeps the bottom fade at back_button_size.
                val fadingEdgeAnim: ValueAnimator = ValueAnimator.ofInt(50, 0)
                fadingEdgeAnim.duration = 50
                fadingEdgeAnim.addUpdateListener {
                    requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)
                        ?.setFadeSizes(
                            it.animatedValue as Int,
                            0,
                            resources.getDimensionPixelSize(R.dimen.back_button_size),
                            0
                        )
                }
                fadingEdgeAnim.start()
            }
        } else {
            requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)
                ?.setFadeSizes(resources.getDimensionPixelSize(R.dimen.back_button_size), 0, resources.getDimensionPixelSize(R.dimen.back_button_size), 0)
            // Past the top, the top fade stays at back_button_size, and the bottom fade drops to
            // zero only once the last item is fully visible.
            if (isEndFullyVisible) {
                requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)
                    ?.setFadeSizes(resources.getDimensionPixelSize(R.dimen.back_button_size), 0, 0, 0)
            } else {
                requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)
                    ?.setFadeSizes(
                        resources.getDimensionPixelSize(R.dimen.back_button_size),
                        0,
                        resources.getDimensionPixelSize(R.dimen.back_button_size),
                        0)
            }
        }

    }

    override val adjustWidth: Boolean
        get() = true

    companion object {
        private const val GRID_SIZE = 7
    }
}
