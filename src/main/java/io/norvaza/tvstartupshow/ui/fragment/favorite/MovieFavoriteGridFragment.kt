/*
 * Shows favorite movies in a nine-column vertical grid, with a details panel above it, and fades
 * the grid's top and bottom edges as it scrolls. initViews creates the details holder, lays out
 * the grid and attaches a scroll listener, so it has to run before any focus change arrives. Each
 * focus change fills the details panel and the background from the focused movie. Each scroll
 * calls addFading, which checks whether the first and last items are fully on screen and sets the
 * fade sizes of the enclosing FadingEdgeLayout to match.
 */
package io.norvaza.tvstartupshow.ui.fragment.favorite

import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.RecyclerView
import com.bosphere.fadingedgelayout.FadingEdgeLayout
import io.norvaza.data.entity.Movie
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.ImageUtils
import io.norvaza.tvstartupshow.ui.adapter.CardViewablePagingAdapter
import io.norvaza.tvstartupshow.ui.decorations.GridItemDecoration
import io.norvaza.tvstartupshow.ui.viewholder.MainDetailsViewHolder
import io.norvaza.tvstartupshow.ui.widget.BackgroundImage

class MovieFavoriteGridFragment :
    AbsMovieFavoriteFragment(18, R.layout.fragment_container_with_metadata, true) {

    /**
     * Assigned in initViews; a focus change that arrives before that throws, because the lateinit
     * is still unset.
     */
    private lateinit var mainDetailsViewHolder: MainDetailsViewHolder
    /**
     * Stays true until addFading first finds the first item fully visible. In that case the top
     * fade snaps to zero instead of animating, and until then every scroll re-enables the top and
     * bottom fade edges.
     */
    private var isInitial = true

    override fun initViews() {
        super.initViews()
        spinner?.requestFocus()

        mainDetailsViewHolder = MainDetailsViewHolder(requireView().findViewById(R.id.main_details))
        val verticalGridView: VerticalGridView = requireView().findViewById(R.id.section_vertical_grid)
        // The same GRID_SIZE goes to GridItemDecoration below, so the spacing is worked out for
        // the nine columns the grid actually lays out.
        verticalGridView.setNumColumns(GRID_SIZE)
        val padding = verticalGridView.resources.getDimensionPixelSize(R.dimen.padding_bigger)
        verticalGridView.setPadding(padding, verticalGridView.paddingTop, padding, verticalGridView.paddingBottom)

        val spacing = verticalGridView.resources.getDimensionPixelSize(R.dimen.padding_normal)
        // Removes at most one older decoration, at index 0, before adding the new one.
        if (verticalGridView.itemDecorationCount > 0) {
            verticalGridView.removeItemDecorationAt(0)
        }
        verticalGridView.addItemDecoration(GridItemDecoration(spacing, GRID_SIZE))
        verticalGridView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                addFading()
                super.onScrolled(recyclerView, dx, dy)
            }
        })
        requireView().findViewById<BackgroundImage>(R.id.background_image)
            .setImage(R.drawable.movies_banner)
    }

    /**
     * hasFocus is not checked, so both gaining and losing focus load this movie. The banner load
     * is skipped when the layout has no image_background view.
     */
    override fun onFocusChanged(item: Movie, hasFocus: Boolean) {
        mainDetailsViewHolder.update(item)
        requireView().findViewById<ImageView>(R.id.image_background)?.let {
            ImageUtils.loadWithoutPlaceholder(
                requireContext(),
                item.bannerUrl,
                it
            )
        }
    }

    override fun setAdapter(adapter: CardViewablePagingAdapter<Movie>) {
        requireView().findViewById<VerticalGridView>(R.id.section_vertical_grid)
            ?.apply {
                setAdapter(adapter)
            }
    }

    // Drops the fading edge on each side whose first or last item is fully visible.
    private fun addFading() {
        if (isInitial) {
            requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)?.setFadeEdges(true, false, true, false)
        }
        val verticalGridView: VerticalGridView= requireView().findViewById(R.id.section_vertical_grid)
        // Null when there is no layout manager or position 0 is not laid out at the moment; either
        // way the start counts as not fully visible.
        val startView: View? = verticalGridView.layoutManager?.findViewByPosition(0)
        val endView: View? = requireView().findViewById<VerticalGridView>(R.id.section_vertical_grid)
            ?.adapter
            ?.let {
                val lastIndex = it.itemCount - 1
                val verticalGridView: VerticalGridView = requireView().findViewById(R.id.section_vertical_grid)
                verticalGridView.layoutManager?.findViewByPosition(lastIndex)
            }

        val visibleRect = Rect()
        // A view counts as fully visible only when its on-screen rectangle matches its own size. A
        // 200 px card showing 150 px gives false, so that edge keeps its fade. visibleRect is
        // reused for the end check.
        val isStartFullyVisible = startView != null && startView.getGlobalVisibleRect(visibleRect) && startView.height == visibleRect.height() && startView.width == visibleRect.width()
        val isEndFullyVisible = endView != null && endView.getGlobalVisibleRect(visibleRect) && endView.height == visibleRect.height() && endView.width == visibleRect.width()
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
                // The top fade shrinks from 50 px to 0 over 50 ms, and each animated value is
                // passed as the first, top argument of setFadeSizes. The third argument keeps the
                // bottom fade at back_button_size.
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
            // Once the list is past its top, the top fade stays at back_button_size, and the
            // bottom fade drops to zero only when the last item is fully visible.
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
        private const val GRID_SIZE = 9
    }
}
