/*
 * Shows favourite live TV channels in a seven-column vertical grid, with a details panel that
 * follows the focused channel and faded top and bottom edges that track the scroll position.
 * initViews sets up the grid, its spacing decoration, the fade edges, a scroll listener and the
 * branded title colour. setAdapter and onFocusChanged are the overrides through which the adapter
 * is attached and focused channels reach the details panel. Every scroll calls addFading, which
 * checks whether the first and last items are fully on screen and resizes the fades to match.
 * isInitial carries state between scrolls, so only the first arrival at the top drops the top fade
 * without animation.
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
import io.norvaza.data.entity.LiveTv
import io.norvaza.spinner.Spinner
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.adapter.LiveTvPagingAdapter
import io.norvaza.tvstartupshow.ui.decorations.GridItemDecoration
import io.norvaza.tvstartupshow.ui.viewholder.CardDetailsViewHolder

class LiveTvFavoriteGridFragment : AbsLiveTvFavoriteFragment(
    layout = R.layout.fragment_livetv_favorite,
    true
) {

    /**
     * Becomes false once the top has first been reached; after that, reaching the top animates the
     * top fade away instead of removing it at once.
     */
    private var isInitial: Boolean = true
    override fun scrollToPosition(position: Int) {
        // Deferred with post so the scroll runs on a later turn of the UI thread, after the
        // current layout work; the grid is looked up again inside the lambda because it runs
        // later.
        requireView().findViewById<VerticalGridView>(R.id.recycler_view).post {
            requireView().findViewById<VerticalGridView>(R.id.recycler_view)
                ?.scrollToPosition(position)
        }
    }

    private var detailsViewHolder: CardDetailsViewHolder? = null

    override fun initViews() {
        super.initViews()

        spinner?.requestFocus()

        // Bound once to the main_details panel here and reused for every focused channel.
        detailsViewHolder = CardDetailsViewHolder(requireView().findViewById<View>(R.id.main_details))

        requireView().findViewById<VerticalGridView>(R.id.recycler_view).apply {
            setNumColumns(NUM_COLUMN)
            // Only the horizontal padding is replaced; top and bottom keep their current values.
            setPadding(
                resources.getDimensionPixelSize(R.dimen.padding_bigger), paddingTop,
                resources.getDimensionPixelSize(R.dimen.padding_bigger), paddingBottom,
            )
            val space = resources.getDimension(R.dimen.padding_normal).toInt()

            // Existing decorations are removed first, so running initViews again does not stack a
            // second spacing decoration.
            while (itemDecorationCount > 0) {
                removeItemDecorationAt(0)
            }

            addItemDecoration(
                GridItemDecoration(
                    spacing = space,
                    numColumns = NUM_COLUMN
                )
            )
        }
        // Only the top and bottom edges fade; left and right stay sharp.
        requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)?.setFadeEdges(
            true,
            false,
            true,
            false
        )

        // Each scroll step, however small, reruns addFading so the fade sizes follow the grid.
        requireView().findViewById<VerticalGridView>(R.id.recycler_view)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    addFading()
                    super.onScrolled(recyclerView, dx, dy)
                }
            })

        // The title colour changes only when a branding colour is set; otherwise the layout's
        // colour stays.
        BrandingUtils.color?.let { color ->
            requireView().findViewById<TextView>(R.id.title_text)
                .setTextColor(color)
        }
    }

    override fun onFocusChanged(item: LiveTv, hasFocus: Boolean) {
        super.onFocusChanged(item, hasFocus)
        // Only focus gains update the panel, so losing focus leaves the last channel shown;
        // nothing happens if the layout has no main_details view.
        if (hasFocus)
            requireView().findViewById<View>(R.id.main_details)?.let {
                detailsViewHolder?.update(item)
            }
    }

    override fun setAdapter(adapter: LiveTvPagingAdapter) {
        requireView().findViewById<VerticalGridView>(R.id.recycler_view)?.adapter = adapter
    }

    override fun getAdjustWidth(): Boolean = true

    companion object {
        const val NUM_COLUMN = 7
    }

    private fun addFading() {

        // findViewByPosition returns null for items not currently laid out, which counts as not
        // visible; with an empty adapter the last position is -1, which also gives null.
        val firstItemView =
            requireView().findViewById<VerticalGridView>(R.id.recycler_view).layoutManager?.findViewByPosition(
                0
            )
        val lastItemView =
            requireView().findViewById<VerticalGridView>(R.id.recycler_view)?.adapter?.let {
                requireView().findViewById<VerticalGridView>(R.id.recycler_view).layoutManager?.findViewByPosition(
                    it.itemCount - 1
                )
            }

        var firstItemVisible = false
        var lastItemVisible = false

        val visibleRect = Rect()
        // An item counts as visible only if its on-screen rectangle equals its full size, so a
        // partly clipped end item still keeps that edge faded.
        firstItemVisible =
            firstItemView != null
                    && firstItemView.getGlobalVisibleRect(visibleRect)
                    && firstItemView.height == visibleRect.height()
                    && firstItemView.width == visibleRect.width()

        lastItemVisible =
            lastItemView != null
                    && lastItemView.getGlobalVisibleRect(visibleRect)
                    && lastItemView.height == visibleRect.height()
                    && lastItemView.width == visibleRect.width()

        // Both ends fully shown means the whole list fits, so no fade is needed.
        if (firstItemVisible && lastItemVisible) {
            requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)?.setFadeSizes(0, 0, 0, 0)
        } else if (firstItemVisible) {
            if (isInitial) {
                requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)?.setFadeSizes(
                    0,
                    0,
                    resources.getDimensionPixelSize(R.dimen.back_button_size),
                    0
                )
                isInitial = false
            } else {
                // On later returns to the top, the top fade shrinks from 50 px to 0 over 50 ms,
                // and each frame also keeps the bottom fade at back_button_size.
                ValueAnimator.ofInt(50, 0).apply {
                    duration = 50
                    addUpdateListener {
                        requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)
                            ?.setFadeSizes(
                                it.animatedValue as Int,
                                0,
                                resources.getDimensionPixelSize(R.dimen.back_button_size),
                                0
                            )
                    }
                    start()
                }
            }
        } else {
            requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)?.setFadeSizes(
                resources.getDimensionPixelSize(R.dimen.back_button_size),
                0,
                resources.getDimensionPixelSize(R.dimen.back_button_size),
                0
            )

            // A fully shown last item removes the bottom fade and leaves only the top one;
            // otherwise both edges fade.
            if (lastItemVisible) {
                requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)?.setFadeSizes(
                    resources.getDimensionPixelSize(R.dimen.back_button_size),
                    0,
                    0,
                    0
                )
            } else {
                requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)?.setFadeSizes(
                    resources.getDimensionPixelSize(R.dimen.back_button_size),
                    0,
                    resources.getDimensionPixelSize(R.dimen.back_button_size),
                    0
                )
            }
        }
    }
}
