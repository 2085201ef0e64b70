/*
 * Shows favorite TV shows in a nine-column vertical grid, with a details panel and a background
 * image that follow the focused item. The edge fading of the surrounding layout is adjusted as the
 * grid scrolls. initViews sets up the grid and registers a scroll listener that calls addFading on
 * every scroll event. addFading checks whether the first and last items are fully on screen and
 * picks fade sizes from that. It shares isInitial across calls, so the first time item zero is
 * seen fully visible gets different treatment.
 */
package io.norvaza.tvstartupshow.ui.fragment.favorite

import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.RecyclerView

import com.bosphere.fadingedgelayout.FadingEdgeLayout

import io.norvaza.data.entity.TvShow
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.ImageUtils
import io.norvaza.tvstartupshow.ui.adapter.CardViewablePagingAdapter
import io.norvaza.tvstartupshow.ui.decorations.GridItemDecoration
import io.norvaza.tvstartupshow.ui.viewholder.MainDetailsViewHolder
import io.norvaza.tvstartupshow.ui.widget.BackgroundImage

class TvShowFavoriteGridFragment : AbsTvShowFavoriteFragment(
    loadLimit = 18,
    contentLayoutId = R.layout.fragment_container_with_metadata,
    refreshOnResume = true
) {

    companion object {
        private const val GRID_SIZE = 9
    }

    /**
     * Stays true until addFading first finds item zero fully visible. While true, each addFading
     * call re-enables the fade edges, and the first-item case applies its sizes directly instead
     * of animating.
     */
    private var isInitial = true
    private lateinit var mainDetailsViewHolder: MainDetailsViewHolder

    override val adjustWidth: Boolean
        get() = true

    override fun initViews() {
        super.initViews()

        spinner?.requestFocus()

        mainDetailsViewHolder = MainDetailsViewHolder(requireView().findViewById(R.id.main_details))

        requireView().findViewById<VerticalGridView>(R.id.section_vertical_grid).apply {
            setNumColumns(GRID_SIZE)
            val paddingHorizontal = resources.getDimensionPixelSize(R.dimen.padding_bigger)
            setPadding(paddingHorizontal, paddingTop, paddingHorizontal, paddingBottom)

            val spacing = resources.getDimensionPixelSize(R.dimen.padding_normal)
            // Drops an earlier decoration before adding a new one, so running initViews again does
            // not stack spacing twice. Only the decoration at index 0 is removed.
            if (itemDecorationCount > 0) {
                removeItemDecorationAt(0)
            }
            addItemDecoration(GridItemDecoration(spacing, GRID_SIZE))
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Fading is recomputed on every scroll step, not just when scrolling stops, so the
                // edges track the grid continuously.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    addFading()
                    super.onScrolled(recyclerView, dx, dy)
                }
            })
        }

        requireView().findViewById<BackgroundImage>(R.id.background_image)
            .setImage(R.drawable.tv_shows_banner)

        requireView().findViewById<TextView>(R.id.duration_text).visibility = View.GONE
    }

    override fun onFocusChanged(item: TvShow, hasFocus: Boolean) {
        mainDetailsViewHolder.update(item)
        // If the layout has no image_background view, the details panel is still updated but no
        // image is loaded.
        val backgroundImage: ImageView = requireView().findViewById(R.id.image_background) ?: return
        ImageUtils.loadWithoutPlaceholder(requireContext(), item.bannerUrl, backgroundImage)
    }

    override fun setAdapter(adapter: CardViewablePagingAdapter<TvShow>) {
        requireView().findViewById<VerticalGridView>(R.id.section_vertical_grid)?.adapter = adapter
    }

    // Adjusts the fading edges depending on whether the first and last items are fully visible
    private fun addFading() {
        if (isInitial) {
            // Turns on the top and bottom fades. The sizes chosen below decide how strong each one
            // is.
            requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)
                ?.setFadeEdges(true, false, true, false)
        }

        // findViewByPosition gives null when position 0 is not laid out, which counts as not on
        // screen. Otherwise the item counts only if fully visible. For example, a 200 px tall card
        // clipped to a 120 px visible rect gives 120 ≠ 200, so the result is false.
        val itemZeroOnScreen =
            requireView().findViewById<VerticalGridView>(R.id.section_vertical_grid).layoutManager?.findViewByPosition(
                0
            ).let {
                it ?: return@let false
                val rect = Rect()
                it.getGlobalVisibleRect(rect) && it.height == rect.height() && it.width == rect.width()
            }
        // Same full-visibility test for the adapter's last position. A missing adapter also yields
        // false.
        val lastItemOnScreen = requireView().findViewById<VerticalGridView>(R.id.section_vertical_grid).adapter?.let {
            val lastItemPosition = it.itemCount - 1
            val lastView =
                requireView().findViewById<VerticalGridView>(R.id.section_vertical_grid).layoutManager?.findViewByPosition(lastItemPosition)
            lastView ?: return@let false
            val rect = Rect()
            lastView.getGlobalVisibleRect(rect) && lastView.height == rect.height() && lastView.width == rect.width()
        } ?: false

        // The branch order matters. Both items fully visible means nothing is hidden, so all fades
        // are cleared before the single-item cases are tried.
        when {
            itemZeroOnScreen && lastItemOnScreen -> {
                requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)
                    ?.setFadeSizes(0, 0, 0, 0)
            }
            itemZeroOnScreen -> {
                if (isInitial) {
                    requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)
                        ?.setFadeSizes(0, 0, resources.getDimensionPixelSize(R.dimen.back_button_size), 0)
                    isInitial = false
                } else {
                    // After the first time, the top fade is animated from 50 to 0 px over 50 ms.
                    // Each frame also reapplies the bottom fade so it is not reset.
                    val animator = ValueAnimator.ofInt(50, 0)
                    animator.duration = 50L
                    animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                        override fun onAnimationUpdate(animation: ValueAnimator) {
                            requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)
                                ?.setFadeSizes(animation.animatedValue as Int, 0, resources.getDimensionPixelSize(R.dimen.back_button_size), 0)
                        }
                    })
                    animator.start()
                }
            }
            // These two calls run back to back, so the second one wins. The result is a top fade
            // of back_button_size and no bottom fade.
            lastItemOnScreen -> {
                // Look at back button all the time
                requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)
                    ?.setFadeSizes(resources.getDimensionPixelSize(R.dimen.back_button_size), 0, resources.getDimensionPixelSize(R.dimen.back_button_size), 0)
                // However, when scrolling to latest item, fade edge
                requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)
                    ?.setFadeSizes(resources.getDimensionPixelSize(R.dimen.back_button_size), 0, 0, 0)
            }
            else -> {
                // Look at back button all the time
                requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)
                    ?.setFadeSizes(resources.getDimensionPixelSize(R.dimen.back_button_size), 0, resources.getDimensionPixelSize(R.dimen.back_button_size), 0)
            }
        }
    }

}
