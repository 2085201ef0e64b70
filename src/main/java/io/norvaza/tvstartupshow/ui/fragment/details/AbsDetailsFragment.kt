/*
 * Shows a detail screen for one item, with a description, banner, cast and detail sections, and
 * option buttons for play, play from beginning, trailer and the favorites list. initViews wires
 * the listeners once the view exists, and initViewModels subscribes to the view model's item
 * stream so that each emitted item goes through onData, which refreshes every section and then
 * hands the play button to the subclass. A description of 300 characters or more is cut to a fixed
 * height with a faded bottom edge, and animateDetails expands or collapses it;
 * descriptionIsCollapsed survives saved state. optionFocusListener tracks the last focused button,
 * so that the focus catcher and onResume can return focus to it.
 */
package io.norvaza.tvstartupshow.ui.fragment.details

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.bosphere.fadingedgelayout.FadingEdgeLayout

import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.LifecycleBuffer
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.ToastUtils
import io.norvaza.core.viewmodel.details.AbsDetailsViewModel
import io.norvaza.core.viewmodel.update.favorite.AbsUpdateFavoriteViewModel
import io.norvaza.data.entity.TvShow
import io.norvaza.data.interfaces.AdditionalDetailsHolder
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.data.interfaces.MainDetailsHolder
import io.norvaza.data.interfaces.TrailerHolder
import io.norvaza.data.interfaces.playable.PlayableVod
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.DrawableUtils
import io.norvaza.tvstartupshow.objects.ImageUtils
import io.norvaza.tvstartupshow.objects.YouTubeUtils
import io.norvaza.tvstartupshow.ui.activity.MainActivity
import io.norvaza.tvstartupshow.ui.activity.base.AbsActivity
import io.norvaza.tvstartupshow.ui.fragment.base.AbsRefreshableFragment
import io.norvaza.tvstartupshow.ui.viewholder.AdditionalDetailsViewHolder
import io.norvaza.tvstartupshow.ui.viewholder.MainDetailsViewHolder
import io.norvaza.tvstartupshow.ui.widget.NonFocusingScrollView
import io.norvaza.tvstartupshow.ui.widget.OptionItemView
import io.norvaza.tvstartupshow.ui.widget.PlaybackInfoItemView

/**
 * T must implement all five interfaces because one item feeds the details view holders, the
 * favorite toggle, the trailer check and playback. Subclasses supply the layout, the view models,
 * the fetch policy, the buffer key and how to play.
 */
abstract class AbsDetailsFragment<T>(@LayoutRes contentLayoutId: Int) :
    AbsRefreshableFragment(contentLayoutId)
        where T : Identifiable, T : Favorable, T : MainDetailsHolder, T : AdditionalDetailsHolder, T : TrailerHolder {

    /**
     * Latest item shown; onData overwrites it, and the buttons and refresh read it at the moment
     * they are clicked or run.
     */
    protected var data: T? = null

    /**
     * Set to true only by the play-from-beginning click, and reset to false by initViews and the
     * play click; subclasses can read it inside play.
     */
    protected var playFromBeginning = false
    /**
     * True only while the description has 300 or more characters; the details and arrow clicks do
     * nothing unless it is set.
     */
    private var shouldCollapse = false
    /**
     * Stays false until some non-ConstraintLayout view has taken focus, so onData does not move
     * focus before the user has focused anything.
     */
    private var shouldSaveFocus = false
    /**
     * Starts true; only animateDetails flips it. It is saved and restored across state loss.
     */
    private var descriptionIsCollapsed = true
    private var lastFocusedButton: View? = null

    companion object {
        private const val DESCRIPTION_STATE = "DESCRIPTION_STATE"

        /**
         * In dp, converted to pixels at use; for example, at a density of 2.0 it becomes a height
         * of 200 px.
         */
        private const val COLLAPSED_DETAILS_SIZE = 100f

        private const val ANIMATION_DURATION = 300L

        private const val DATA_ID = "DATA_ID"
    }

    @CallSuper
    override fun initViewModels() {
        // Every item the view model emits is routed through onData.
        getViewModel().itemLiveData.handle(this, {
            onData(it)
        })

        // If a subclass set data before this runs, that item is pushed to the view model at once,
        // with the subclass choosing whether to fetch.
        data?.let {
            getViewModel().update(it, getShouldFetch())
        }
    }

    @CallSuper
    override fun initViews() {
        // When offline, it shows the offline layout and returns before any listener is attached,
        // so none of the buttons get handlers on this pass.
        if (!NetworkUtils.isConnected(requireContext())) {
            requireView().findViewById<View>(R.id.offline_layout).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.content_layout).visibility = View.GONE
            return
        }

        playFromBeginning = false

        // Without a branding color, the buttons keep the background from the layout.
        BrandingUtils.color?.let { brandingColor ->
            playButton?.background = getOptionItemFrame(brandingColor)
            playFromBeginningButton?.background = getOptionItemFrame(brandingColor)
            trailerButton?.background = getOptionItemFrame(brandingColor)
            myListButton?.background = getOptionItemFrame(brandingColor)
        }

        // Decides between the full and collapsed description each time the text changes. onData
        // only sets the text when it differs, so this runs once per new description.
        plotText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().isNotEmpty()) {
                    val layoutParams = details?.layoutParams
                    // Example: a 120-character plot gets WRAP_CONTENT, a hidden arrow, no fade, a
                    // non-focusable container and a 16dp top margin on the additional details; a
                    // 450-character plot gets a height of 100dp, a visible arrow, and a 150 px
                    // fade on the bottom edge.
                    if ((plotText?.text?.length ?: 0) < 300) {
                        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        shouldCollapse = false
                        arrow?.visibility = View.GONE
                        felLayout?.setFadeEdges(false, false, false, false)
                        details?.isFocusable = false

                        (detailsAdditional?.layoutParams as LinearLayout.LayoutParams).topMargin =
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
                    } else {
                        layoutParams?.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, COLLAPSED_DETAILS_SIZE, resources.displayMetrics).toInt()
                        shouldCollapse = true
                        arrow?.visibility = View.VISIBLE
                        arrow?.animate()?.alpha(1f)?.duration = ANIMATION_DURATION
                        felLayout?.setFadeEdges(false, false, true, false)
                        felLayout?.setFadeSizes(0, 0, 150, 0)
                        // Made focusable so the D-pad can reach the container and click it to
                        // expand.
                        details?.isFocusable = true
                    }
                    details?.layoutParams = layoutParams
                    plotText?.visibility = View.VISIBLE
                    plotText?.animate()?.alpha(1f)?.duration = ANIMATION_DURATION
                } else {
                    // An empty text leaves the container out of focus navigation and leaves the
                    // layout unchanged.
                    details?.isFocusable = false
                }
            }
        })

        // The ChangeBounds transition must begin before animateDetails changes the height, so that
        // the height change animates instead of jumping.
        details?.setOnClickListener {
            if (shouldCollapse) {
                val transition = ChangeBounds()
                transition.propagation
                transition.interpolator = AccelerateDecelerateInterpolator()
                transition.duration = ANIMATION_DURATION
                TransitionManager.beginDelayedTransition(detailsScrollView, transition)
                animateDetails(it)
            }
        }

        // Keeps DPAD_UP from leaving the description while it is scrolled to the top
        details?.setOnKeyListener { _, keyCode, _ ->
            (detailsScrollView?.scrollY ?: 0) <= 0 && keyCode == KeyEvent.KEYCODE_DPAD_UP
        }
        // While the description has focus, the arrow is tinted with the branding color, or with
        // the accent color when there is none; otherwise it is light gray.
        details?.setOnFocusChangeListener { view, hasFocus ->
            arrow?.let {
                it.setColorFilter(if (hasFocus) (BrandingUtils.color ?: ContextCompat.getColor(view.context, R.color.colorAccent)) else ContextCompat.getColor(view.context, R.color.gray_light))
            }
            optionFocusListener(view, hasFocus)
        }

        // Same path as the details click, so the arrow and the description both toggle the same
        // state.
        arrow?.setOnClickListener {
            if (shouldCollapse) {
                val transition = ChangeBounds()
                transition.propagation
                transition.interpolator = AccelerateDecelerateInterpolator()
                transition.duration = ANIMATION_DURATION
                TransitionManager.beginDelayedTransition(detailsScrollView, transition)
                details?.let { it1 -> animateDetails(it1) }
            }
        }
        arrow?.setOnFocusChangeListener { view, hasFocus ->
            arrow?.let {
                it.setColorFilter(if (hasFocus) (BrandingUtils.color ?: ContextCompat.getColor(it.context, R.color.colorAccent)) else ContextCompat.getColor(it.context, R.color.gray_light))
            }
            optionFocusListener(view, hasFocus)
        }

        // Play takes the initial focus when the views are set up.
        playButton?.let { itemView ->
            playFromBeginning = false
            itemView.setOnClickListener {
                data?.let { item ->
                    playFromBeginning = false
                    play(itemView.context, item)
                }
            }
            // Consumes DPAD_UP only when the description can't take focus and the scroll view is
            // at the top, so focus does not leave the screen upward from play.
            itemView.setOnKeyListener { _, keyCode, _ ->
                details?.isFocusable == false && (detailsScrollView?.scrollY ?: 0) <= 0 && keyCode == KeyEvent.KEYCODE_DPAD_UP
            }
            itemView.setOnFocusChangeListener { view, hasFocus ->
                optionFocusListener(view, hasFocus)
            }
            itemView.requestFocus()
        }

        playFromBeginningButton?.let { itemView ->
            itemView.setOnClickListener {
                // Progress is zeroed on the item, or on a show's recent episode, before play, so
                // playback reads a start position of 0.
                data?.let { item ->
                    playFromBeginning = true
                    (item as? PlayableVod)?.progress = 0L
                    (item as? TvShow)?.recentEpisode?.progress = 0L
                    play(itemView.context, item)
                }
            }
            itemView.setOnFocusChangeListener { view, hasFocus ->
                optionFocusListener(view, hasFocus)
            }
        }

        trailerButton?.setOnClickListener {
            // Connectivity is checked at click time, since the network may drop after initViews
            // passed.
            if (!NetworkUtils.isConnected(requireContext())) {
                (activity as AbsActivity).errorDialog?.showDataErrorAlert(requireContext(), DataErrorType.ConnectionError)
            } else {
                data?.let { item ->
                    YouTubeUtils.tryShow(requireContext(), item)
                }
            }
        }
        trailerButton?.setOnFocusChangeListener { view, hasFocus ->
            optionFocusListener(view, hasFocus)
        }

        // Focusing the list button scrolls to the bottom so the lowest button is in view.
        myListButton?.setOnFocusChangeListener { view, hasFocus ->
            detailsScrollView?.let {
                if (hasFocus) it.smoothScrollTo(0, it.bottom)
            }
            optionFocusListener(view, hasFocus)
        }

        // The catcher is focusable only while no option view holds focus, per optionFocusListener;
        // if it receives focus, it passes focus straight back to the last focused button.
        focusCatcher?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                lastFocusedButton?.requestFocus()
            }
        }
    }

    /**
     * MainActivity's spinner focus is turned off while this fragment is started, and turned back
     * on in onStop.
     */
    override fun onStart() {
        super.onStart()
        (activity as? MainActivity)?.shouldFocusSpinner = false
    }

    override fun onResume() {
        super.onResume()
        // Returns focus to the button the user last used, if any.
        lastFocusedButton?.requestFocus()
    }

    override fun onStop() {
        super.onStop()
        (activity as? MainActivity)?.shouldFocusSpinner = true
    }

    /**
     * Re-requests the item without fetching after 100 ms on the main looper. It is skipped when
     * there is no activity, or when data is still null as the task runs.
     */
    override fun refresh() {
        activity?.mainLooper?.let { looper ->
            Handler(looper).postDelayed({
                data?.let {
                    getViewModel().update(it, false)
                }
            }, 100)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(DESCRIPTION_STATE, descriptionIsCollapsed)
        super.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            descriptionIsCollapsed = it.getBoolean(DESCRIPTION_STATE)
        }
    }

    /**
     * Stores the item, restores focus and scroll when the description was expanded, then rebinds
     * the text, banner, cast, view holders and buttons. Subclasses that override it must call
     * super so that data and the shared views stay in sync.
     */
    @CallSuper
    protected open fun onData(data: T) {
        this.data = data

        // Only when the description was expanded is the old focus and scroll position put back,
        // scrolling by the list button's bottom edge.
        if (shouldSaveFocus) {
            if (!descriptionIsCollapsed) {
                lastFocusedButton?.requestFocus()

                detailsScrollView?.let {
                    it.scrollBy(0, myListButton?.bottom ?: 0)
                }
            }
        }

        // Setting identical text would fire the watcher again and re-run its layout change and
        // fade.
        if (plotText?.text.toString() != data.description) {
            plotText?.text = data.description
        }

        // The load is deferred through the view's queue; context is checked when it runs, because
        // the fragment may have detached by then.
        bannerImage?.post {
            bannerImage?.let { imageView ->
                context?.let {
                    ImageUtils.load(it, data.bannerUrl, imageView)
                }
            }
        }

        // The cast section appears only when the item has a cast.
        castLayout?.visibility = if (data.cast != null) View.VISIBLE else View.GONE
        // New view holders are built on every call; they hold no state between items.
        detailsMain?.let { root -> MainDetailsViewHolder(root).update(data) }
        detailsAdditional?.let { root -> AdditionalDetailsViewHolder(root).update(data) }

        // Line count is unbounded, so the container's height alone decides how much text shows.
        plotText?.maxLines = Integer.MAX_VALUE
        // The trailer button needs both a context and YouTubeUtils approval; otherwise it is
        // hidden.
        trailerButton?.visibility = context?.let { if (YouTubeUtils.canShow(it, data)) View.VISIBLE else View.GONE } ?: View.GONE
        detailsScrollView?.visibility = View.VISIBLE

        // The subclass decides the play button's state before the shared list button is refreshed.
        updatePlayButton()
        updateMyListButton()
    }

    /**
     * The click listener is rebound on every onData call, so it captures the current item rather
     * than the one from an earlier emission.
     */
    private fun updateMyListButton() {
        data?.let { data ->
            myListButton?.let { button ->
                button.update(data)

                button.setOnClickListener {
                    if (!NetworkUtils.isConnected(requireContext())) {
                        (activity as AbsActivity).errorDialog?.showDataErrorAlert(requireContext(), DataErrorType.ConnectionError)
                        return@setOnClickListener
                    }

                    // The view model is asked to toggle, and the local flag and button flip at
                    // once without waiting for a result.
                    getFavoriteViewModel().toggleFavorite(data)
                    data.isFavorite = !data.isFavorite
                    button.update(data)
                    ToastUtils.showFavoriteToast(button.context, data)

                    val buffer = LifecycleBuffer.get(this@AbsDetailsFragment)
                    // After the toggle, a favorited item is removed from the lifecycle buffer
                    // under the subclass key, and an unfavorited one is saved there.
                    if (data.isFavorite) {
                        buffer.remove(getBufferKey())
                    } else {
                        buffer.save(getBufferKey(), data)
                    }
                }
            }
        }
    }

    /**
     * The label and icon follow isFavorite: remove with a tick when true, add with a plus when
     * false.
     */
    private fun OptionItemView.update(item: T) {
        val textRes = if (item.isFavorite) R.string.button_remove_from_my_list else R.string.button_add_to_my_list
        val iconRes = if (item.isFavorite) R.drawable.ic_tick else R.drawable.ic_add
        setText(getString(textRes))
        setIcon(iconRes)
    }

    /**
     * Expanding sets WRAP_CONTENT, turns the arrow 180°, and shrinks the bottom fade from 150 to 0
     * over 300 ms. Collapsing restores the 100dp height, scrolls to the top of the content, turns
     * the arrow back to 0°, re-enables the bottom fade and grows it from 0 to 150. The flag flips
     * either way, and the new params are applied at the end.
     */
    private fun animateDetails(view: View) {
        val layoutParams = view.layoutParams
        if (descriptionIsCollapsed) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

            arrow?.animate()?.rotation(180f)?.duration = ANIMATION_DURATION
            val animator = ValueAnimator.ofInt(150, 0)
            animator.duration = ANIMATION_DURATION
            animator.addUpdateListener {
                felLayout?.setFadeSizes(0, 0, (it.animatedValue as Int), 0)
            }
            animator.start()

            descriptionIsCollapsed = false
        } else {
            layoutParams.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, COLLAPSED_DETAILS_SIZE, resources.displayMetrics).toInt()

            detailsScrollView?.let {
                val scrollToY = it.getChildAt(0).top
                it.smoothScrollTo(0, scrollToY)
            }

            arrow?.animate()?.rotation(0f)?.setDuration(ANIMATION_DURATION)?.setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                }
            })
            felLayout?.setFadeEdges(false, false, true, false)

            val animator = ValueAnimator.ofInt(0, 150)
            animator.duration = ANIMATION_DURATION
            animator.addUpdateListener {
                felLayout?.setFadeSizes(0, 0, (it.animatedValue as Int), 0)
            }
            animator.start()

            descriptionIsCollapsed = true
        }
        view.layoutParams = layoutParams
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Setting the text to itself fires the watcher, so the collapsed or full layout is worked
        // out again after the configuration change.
        plotText?.text = plotText?.text
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Key used in the lifecycle buffer by the list button click.
     */
    protected abstract fun getBufferKey(): String

    /**
     * Called at the end of each onData, after data is set.
     */
    protected abstract fun updatePlayButton()

    /**
     * Passed to the view model's update only from initViewModels; refresh always passes false.
     */
    protected abstract fun getShouldFetch(): Boolean

    protected abstract fun getViewModel(): AbsDetailsViewModel<T>

    protected abstract fun getFavoriteViewModel(): AbsUpdateFavoriteViewModel<T>

    /**
     * Called by both play buttons with the current item, after playFromBeginning and progress have
     * been set.
     */
    abstract fun play(context: Context, data: Identifiable)

    /**
     * Builds a focus frame from the stroke_width dimension and the given color.
     */
    protected fun getOptionItemFrame(focusColor: Int): StateListDrawable = DrawableUtils.getFocusableFrame(
        resources.getDimensionPixelSize(R.dimen.stroke_width),
        focusColor
    )

    /**
     * Shared by every option and the description. The posted block runs after the current focus
     * change has finished, so the catcher and the last focused button reflect the final state;
     * ConstraintLayout views are never recorded as the last focused button.
     */
    protected fun optionFocusListener(view: View, hasFocus: Boolean) {
        Handler(Looper.getMainLooper()).postDelayed({
            focusCatcher?.isFocusable = !hasFocus

            if (hasFocus && view !is ConstraintLayout) {
                shouldSaveFocus = true
                lastFocusedButton = view
            }
        }, 0)

        // Scrolls the play button into view when it gets focus while only partly visible
        if (hasFocus && view.javaClass.canonicalName == "io.norvaza.tvstartupshow.ui.widget.PlaybackInfoItemView" && view.id == R.id.play_button) {
            // getGlobalVisibleRect is true if any part is visible, so the rectangle's size is
            // compared with the view's size to require full visibility; a shown but clipped button
            // scrolls by its bottom edge.
            val scrollBounds = Rect()
            var visible = view.getGlobalVisibleRect(scrollBounds)
            visible = visible && view.height == scrollBounds.height() && view.width == scrollBounds.width()
            if (view.isShown && !visible) {
                detailsScrollView?.let {
                    it.smoothScrollBy(0, view.bottom)
                }
            }
        }
    }

    /**
     * Each getter looks the view up again on every access and returns null before the view exists
     * or after it is destroyed, which is why every use is null-safe.
     */
    protected val detailsScrollView get() = view?.findViewById<NonFocusingScrollView>(R.id.details_scroll_view)
    protected val details get() = view?.findViewById<ViewGroup>(R.id.details)
    protected val plotText get() = view?.findViewById<TextView>(R.id.plot_text)
    protected val detailsAdditional get() = view?.findViewById<View>(R.id.details_additional)
    protected val detailsMain get() = view?.findViewById<View>(R.id.details_top)
    protected val arrow get() = view?.findViewById<ImageView>(R.id.arrow)
    protected val myListButton get() = view?.findViewById<OptionItemView>(R.id.my_list_button)
    protected val bannerImage get() = view?.findViewById<ImageView>(R.id.banner_image)
    protected val trailerButton get() = view?.findViewById<OptionItemView>(R.id.trailer_button)
    protected val felLayout get() = view?.findViewById<FadingEdgeLayout>(R.id.fel_layout)
    protected val playButton get() = view?.findViewById<PlaybackInfoItemView>(R.id.play_button)
    protected val playFromBeginningButton get() = view?.findViewById<OptionItemView>(R.id.play_from_beginning_button)
    protected val focusCatcher get() = view?.findViewById<View>(R.id.focus_catcher)
    protected val castLayout get() = view?.findViewById<ViewGroup>(R.id.cast_layout)
}
