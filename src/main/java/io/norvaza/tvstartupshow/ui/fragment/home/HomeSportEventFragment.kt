/*
 * Shows sport events as a paged grid on a TV screen, with a spinner that picks the event category.
 * The view model's category list reaches onCategories, which fills the spinner. Each selection
 * then updates the header title and image and builds a new paging adapter from that category's
 * data source. Item focus swaps in the item's title and, in the all-sports category, its logo;
 * once focus leaves the grid, the selected category's header comes back. Scrolling resizes the
 * edge fades, every resume refetches for the ALL type, and a long press toggles an event's
 * favorite state.
 */
package io.norvaza.tvstartupshow.ui.fragment.home

import android.animation.ValueAnimator
import android.graphics.Rect
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.Observer
import androidx.paging.PositionalDataSource
import androidx.recyclerview.widget.RecyclerView
import com.bosphere.fadingedgelayout.FadingEdgeLayout
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.ToastUtils
import io.norvaza.core.viewmodel.home.AbsHomeViewModel
import io.norvaza.core.viewmodel.home.HomeSportEventViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteSportEventViewModel
import io.norvaza.data.entity.SportEvent
import io.norvaza.spinner.Spinner
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.DrawableUtils
import io.norvaza.tvstartupshow.objects.ImageUtils
import io.norvaza.tvstartupshow.objects.PlayerUtils
import io.norvaza.tvstartupshow.ui.activity.base.AbsActivity
import io.norvaza.tvstartupshow.ui.adapter.SportEventPageListAdapter
import io.norvaza.tvstartupshow.ui.fragment.base.AbsRefreshableFragment

class HomeSportEventFragment : AbsRefreshableFragment(
        R.layout.fragment_sports_vod,
        false
) {

    companion object {

        /**
         * The type is stored in the arguments, so an instance the system recreates keeps it.
         */
        fun create(type: Type = Type.ALL) = HomeSportEventFragment().apply {
            // The getter named type reads this value back and falls back to ALL if it is missing.
            arguments = Bundle().apply { putSerializable(KEY_TYPE, type) }
        }

        /**
         * Bundle key for the spinner index, written in onSaveInstanceState and read in
         * onViewStateRestored.
         */
        private const val KEY_SPINNER_POSITION = "KEY_SPINNER_POSITION"
        private const val KEY_TYPE = "KEY_TYPE"

        /**
         * Selecting the category with this id turns on per-item logos; the category id is compared
         * after toInt.
         */
        private const val ALL_SPORTS_CATEGORY_ID = 1001
    }

    /**
     * Replaced by initPagingAdapter on every category selection; because it is lateinit, it must
     * not be read before the first selection.
     */
    protected lateinit var adapter: SportEventPageListAdapter

    val viewModel: HomeSportEventViewModel by viewModels { appViewModelFactory }

    val favoriteViewModel: UpdateFavoriteSportEventViewModel by viewModels { appViewModelFactory }

    /**
     * Latest list from the view model, kept so the delayed focus handler can look up the category
     * at lastItem; null until the first delivery.
     */
    internal var categories: List<AbsHomeViewModel.PagedCategory<SportEvent>>? = null

    /**
     * Set on each selection; createAdapter reads it once, and the focus handler reads it on every
     * item focus.
     */
    internal var shouldShowLogos = false

    /**
     * Restored spinner index. onCategories uses it when the spinner's own selection is outside 1
     * until the list size.
     */
    private var spinnerPosition = 0

    /**
     * Gives ALL when there are no arguments or the stored value is not a Type.
     */
    @Suppress("DEPRECATION")
    private val type get() = arguments?.getSerializable(KEY_TYPE) as? Type ?: Type.ALL

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.fragment_sports_vod, container, false)

    /**
     * Spinner index from the previous selection event. It starts at -1, so the first selection
     * always counts as a change, and the focus-loss restore is skipped until then.
     */
    internal var lastItem = -1

    @Suppress("UNCHECKED_CAST")
    override fun initViewModels() {
        // onCategories receives each category list; the loading observer does nothing, so loading
        // display is driven only by this class's handleLoading calls.
        viewModel.categoryLiveData.handle(
                this,
                this::onCategories,
                loadingObserver = Observer { }
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun initViews() {
        // Loading shows at once and ends either below when offline or when the adapter reports
        // loaded data.
        handleLoading(true)

        // When offline, the content is swapped for the offline layout and setup stops here, so the
        // spinner is neither shown nor styled.
        if (!NetworkUtils.isConnected(requireContext())) {
            requireView().findViewById<View>(R.id.offline_layout).apply {
                visibility = View.VISIBLE
            }

            requireView().findViewById<ConstraintLayout>(R.id.content_layout).apply {
                visibility = View.GONE
            }

            handleLoading(false)
            return
        }

        requireView().findViewById<Spinner>(R.id.spinner).apply {
            // The FAVORITE type has no category choice, so its spinner is hidden.
            visibility = when (type) {
                Type.ALL -> View.VISIBLE
                Type.FAVORITE -> View.GONE
            }
        }

        // A branding color, when present, recolors both the closed spinner and its drop-down
        // items.
        BrandingUtils.color?.let { color ->
            requireView().findViewById<Spinner>(R.id.spinner).apply {
                setSpinnerBackground(DrawableUtils.getSpinnerItemBackground(requireContext(), color))
                setDropDownItemBackground(DrawableUtils.getSpinnerDropDownItemBackground(requireContext(), color))
            }
        }

        requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)?.apply {
            // Only the vertical edges fade; addFading sets their sizes as the grid scrolls.
            setFadeEdges(true, false, true, false)
        }

    }

    @Suppress("DEPRECATION")
    private fun onCategories(list: List<AbsHomeViewModel.PagedCategory<SportEvent>>) {
        // Stored before the spinner is filled, so the focus handler looks up categories in the
        // same list.
        categories = list

        requireView().findViewById<Spinner>(R.id.spinner).apply {
            setData(list.map { it.category.title })

            // Index 0 counts as unset. With 4 categories, a current selection of 2 is kept, but 0
            // or 5 is replaced by the restored spinnerPosition.
            selectedItem = if (selectedItem in 1..(list.size - 1)) {
                selectedItem
            } else {
                spinnerPosition
            }

            // Clicking the spinner while offline shows the connection error
            setOnKeyListener { _, _, event ->
                if (event.action == KeyEvent.ACTION_DOWN) {
                    // Returns false, so the spinner still handles the key; the offline alert is
                    // only shown in addition.
                    if (event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                        if (!NetworkUtils.isConnected(requireContext())) {
                            val activity = activity as AbsActivity
                            activity.errorDialog?.showDataErrorAlert(requireContext(), DataErrorType.ConnectionError)
                        }
                    }
                }
                false
            }

            // When offline, the selection only switches to the offline layout and builds no
            // adapter.
            setOnItemSelectedListener { _, position ->
                if (!NetworkUtils.isConnected(requireContext())) {
                    requireView().findViewById<View>(R.id.offline_layout).apply {
                        visibility = View.VISIBLE
                    }

                    requireView().findViewById<ConstraintLayout>(R.id.content_layout).apply {
                        visibility = View.GONE
                    }

                    return@setOnItemSelectedListener
                }

                // Ignores indices outside this list, for example position 5 when there are 3
                // categories.
                if (position !in 0 until list.size) {
                    return@setOnItemSelectedListener
                }

                // A null or blank image URL hides both the image and its splitter, leaving only
                // the title.
                val showImage = !list[position].category.imageUrl.isNullOrBlank()
                requireView().findViewById<View>(R.id.splitter).visibility = if (showImage) View.VISIBLE else View.GONE
                requireView().findViewById<ImageView>(R.id.category_image).visibility = if (showImage) View.VISIBLE else View.GONE

                requireView().findViewById<TextView>(R.id.title_text).text = list[position].category.title

                if (showImage) {
                    ImageUtils.loadWithTransparent(requireContext(), list[position].category.imageUrl, requireView().findViewById(R.id.category_image))
                }

                // Must be set before initPagingAdapter, because createAdapter passes this flag
                // into the new adapter.
                shouldShowLogos = list[position].category.id.toInt() == ALL_SPORTS_CATEGORY_ID

                // A new adapter is built on every selection event, even when the same index is
                // selected again.
                initPagingAdapter(list[position].dataSource)
                // Only a changed index shows loading and refocuses the spinner. The very first
                // change just clears firstTime and keeps the loading already shown by initViews.
                if (selectedItem != lastItem) {
                    if (firstTime) {
                        firstTime = false
                    } else {
                        handleLoading(true)
                    }
                    requireView().findViewById<Spinner>(R.id.spinner).requestFocus()
                }
                // Recorded after the comparison, so the next event is compared with this one.
                lastItem = selectedItem
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    internal fun initPagingAdapter(dataSource: PositionalDataSource<SportEvent>) {
        // Callbacks are attached before the adapter is given to the grid.
        adapter = createAdapter(dataSource).apply {
            // Ends the loading shown by initViews, refresh or a category change.
            onDataLoaded = { handleLoading(false) }
            onClick = this@HomeSportEventFragment::onItemClick
            onLongClick = this@HomeSportEventFragment::onItemLongClick
            // Called on both focus gain and focus loss of each item.
            onFocus = setOnFocus@{ item, focused ->
                val context = context ?: return@setOnFocus

                if (focused) {
                    requireView().findViewById<TextView>(R.id.title_text).apply { text = item.title }
                }

                requireView().findViewById<ImageView>(R.id.category_image)?.apply {
                    // The item logo replaces the header image only in the all-sports category and
                    // only for items with an image URL; otherwise the header image stays as it
                    // was.
                    if (focused && shouldShowLogos && !item.imageUrl.isNullOrEmpty()) {
                        ImageUtils.loadWithTransparent(context, item.imageUrl, this)
                    }
                }

                // When focus leaves the grid, show the selected category again
                requireView().findViewById<VerticalGridView>(R.id.events_vertical_grid_view).post {
                    // The check is posted so it runs after focus has moved. If another grid child
                    // took focus, the item title stays. With categories null, the range 0..0
                    // passes, but the lookup gives null and the title is cleared. A view destroyed
                    // in the meantime has nothing to update.
                    view ?: return@post
                    // A lastItem of -1 is outside both the real indices and 0..0, so nothing is
                    // restored before the first selection.
                    if (!focused && requireView().findViewById<VerticalGridView>(R.id.events_vertical_grid_view)?.focusedChild == null && lastItem in (categories?.indices ?: (0..0))) {
                        val category = categories?.get(lastItem)
                        requireView().findViewById<ImageView>(R.id.category_image)?.apply {
                            requireView().findViewById<TextView>(R.id.title_text)?.apply {
                                text = category?.category?.title
                            }
                            // Uses the same image and splitter rule as a spinner selection,
                            // applied to the category at lastItem.
                            val showImage = !category?.category?.imageUrl.isNullOrBlank()
                            requireView().findViewById<View>(R.id.splitter)?.apply { visibility = if (showImage) View.VISIBLE else View.GONE }
                            visibility = if (showImage) View.VISIBLE else View.GONE
                            if (showImage) {
                                ImageUtils.loadWithTransparent(context, category?.category?.imageUrl, this)
                            }
                        }
                    }
                }
            }
        }

        // The grid's adapter is replaced, and then a scroll listener is registered on the grid.
        requireView().findViewById<VerticalGridView>(R.id.events_vertical_grid_view).apply {
            adapter = this@HomeSportEventFragment.adapter
        }.also {
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Fades are recomputed on every scroll, so they match the rows currently on
                    // screen.
                    addFading()
                    super.onScrolled(recyclerView, dx, dy)
                }
            })
        }

    }

    /**
     * The first time the top row becomes fully visible, the top fade is cleared instantly; after
     * that it is animated.
     */
    private var isInitial = true

    // Fades the top and bottom edges unless the first or last row is fully visible
    private fun addFading() {

        val layoutManager = requireView().findViewById<VerticalGridView>(R.id.events_vertical_grid_view)?.layoutManager
        // Null when row 0 is not laid out, which happens once it has scrolled well off screen.
        val firstItem = layoutManager?.findViewByPosition(0)

        // Index of the last adapter item, for example 19 for 20 items; null when the grid or its
        // adapter is missing.
        val lastItemPosition = requireView().findViewById<VerticalGridView>(R.id.events_vertical_grid_view)?.adapter?.itemCount?.minus(1)
        val lastItem = lastItemPosition?.let {
            layoutManager?.findViewByPosition(it)
        }

        val rect = Rect()
        // A row is fully visible when its on-screen visible rectangle has the view's full height
        // and width. The same Rect is reused for both checks.
        val firstItemFullyVisible = firstItem != null && firstItem.getGlobalVisibleRect(rect) &&
                firstItem.height == rect.height() && firstItem.width == rect.width()

        val lastItemFullyVisible = lastItem != null && lastItem.getGlobalVisibleRect(rect) &&
                lastItem.height == rect.height() && lastItem.width == rect.width()

        // Both ends fit on screen, so no edge fades.
        if (firstItemFullyVisible && lastItemFullyVisible) {
            requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)?.apply {
                setFadeSizes(
                        0,
                        0,
                        0,
                        0
                )
            }
            return
        }

        // At the top of the list, the top fade is removed and the bottom fade stays at the back
        // button size.
        if (firstItemFullyVisible) {
            if (isInitial) {

                requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)?.apply {
                    setFadeSizes(
                            0,
                            0,
                            resources.getDimensionPixelSize(R.dimen.back_button_size),
                            0
                    )
                }
                isInitial = false
            } else {
                // The top fade shrinks from 50 to 0 over 50 ms while the bottom fade keeps the
                // back button size.
                ValueAnimator.ofInt(50, 0).apply {
                    duration = 50
                    addUpdateListener {
                        requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)?.apply {
                            setFadeSizes(
                                    it.animatedValue as Int,
                                    0,
                                    resources.getDimensionPixelSize(R.dimen.back_button_size),
                                    0
                            )
                        }
                    }
                }.start()
            }
        } else {
            // Away from the top, both edges fade by the back button size, and the bottom edge is
            // then set again below.
            requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)?.apply {
                setFadeSizes(
                        resources.getDimensionPixelSize(R.dimen.back_button_size),
                        0,
                        resources.getDimensionPixelSize(R.dimen.back_button_size),
                        0
                )
            }
            // At the end of the list, the bottom fade is removed and only the top one remains.
            if (lastItemFullyVisible) {
                requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)?.apply {
                    setFadeSizes(
                            resources.getDimensionPixelSize(R.dimen.back_button_size),
                            0,
                            0,
                            0
                    )
                }
            } else {
                requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)?.apply {
                    setFadeSizes(
                            resources.getDimensionPixelSize(R.dimen.back_button_size),
                            0,
                            resources.getDimensionPixelSize(R.dimen.back_button_size),
                            0
                    )
                }
            }
        }
    }

    /**
     * Stays true until the first changed spinner selection; refresh and onCategories use it to
     * skip showing loading for the initial load.
     */
    internal var firstTime = true

    /**
     * The logo flag is read only when the adapter is created, so each adapter keeps the value from
     * its own category selection.
     */
    private fun createAdapter(dataSource: PositionalDataSource<SportEvent>) =
            SportEventPageListAdapter(dataSource, shouldShowLogos)

    override fun onResume() {
        super.onResume()
        // Every resume reloads, including the first one after the view is created.
        refresh()
    }

    override fun refresh() {
        // Loading is shown only when online and after the first selection; the initial load relies
        // on the loading set in initViews.
        if (NetworkUtils.isConnected(requireContext()) && !firstTime) {
            handleLoading(true)
        }
        when (type) {
            // Fetches categories again; the result comes back through onCategories, which rebuilds
            // the spinner data.
            Type.ALL -> viewModel.update(fetch = true)
            Type.FAVORITE -> {
            }
        }
    }

    fun onItemClick(item: SportEvent) {
        // Tapping an event hands it to PlayerUtils for playback.
        PlayerUtils.play(requireContext(), item)
    }

    fun play(item: SportEvent) {
        PlayerUtils.play(requireContext(), item)
    }

    /**
     * Long press toggles the favorite state when online and shows the connection error dialog
     * otherwise.
     */
    private fun onItemLongClick(item: SportEvent) {
        context?.let {
            if (NetworkUtils.isConnected(it)) {
                favoriteViewModel.toggleFavorite(item)
                // The item is flipped locally right after the view model call, so the grid and
                // toast show the new state without a reload.
                item.isFavorite = !item.isFavorite
                adapter.update(item)
                ToastUtils.showFavoriteToast(it, item)
            } else {
                val activity = activity as AbsActivity
                activity.errorDialog?.showDataErrorAlert(it, DataErrorType.ConnectionError)
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.run {
            // Read back into spinnerPosition, which onCategories uses when the spinner has no
            // usable selection.
            spinnerPosition = getInt(KEY_SPINNER_POSITION)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the spinner's current index so a recreated fragment can select it again.
        outState.putInt(KEY_SPINNER_POSITION, requireView().findViewById<Spinner>(R.id.spinner).selectedItem)
    }

    /**
     * Chosen through create and kept in the arguments; it decides spinner visibility and whether
     * refresh fetches.
     */
    enum class Type {
        ALL, FAVORITE
    }
}
