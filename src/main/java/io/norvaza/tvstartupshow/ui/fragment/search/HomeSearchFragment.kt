/*
 * Runs a TV search screen where an on-screen keyboard, the system input and voice recognition all
 * write into one text field. That keyword feeds whichever of four category grid fragments is
 * chosen with the toggle buttons. A TextWatcher pushes every edit to the current child through
 * updateKeyword, and performSearch asks the child to run search. A hint list opens a detail screen
 * or player, depending on each item's runtime type. The category and the typed text are saved to
 * the instance bundle, read in onCreate and applied in initViews. A speech recognizer is created
 * lazily and torn down on pause, and two flags decide when it is rebuilt and when late results are
 * ignored.
 */
package io.norvaza.tvstartupshow.ui.fragment.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import androidx.core.content.ContextCompat
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.PermissionsUtil
import io.norvaza.core.utils.ToastUtils
import io.norvaza.core.utils.commit
import io.norvaza.data.entity.LiveTv
import io.norvaza.data.entity.LiveTvPlayObject
import io.norvaza.data.entity.Movie
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.TvShow
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.DrawableUtils
import io.norvaza.tvstartupshow.objects.NavigationUtils
import io.norvaza.tvstartupshow.objects.PlayerUtils
import io.norvaza.tvstartupshow.objects.SearchDialog
import io.norvaza.tvstartupshow.ui.activity.MainActivity
import io.norvaza.tvstartupshow.ui.adapter.SearchHintListAdapter
import io.norvaza.tvstartupshow.ui.fragment.base.AbsFragment
import io.norvaza.tvstartupshow.ui.keyboard.Key
import kotlinx.android.synthetic.main.fragment_search.*
import timber.log.Timber

@Suppress("MemberVisibilityCanBePrivate")
class HomeSearchFragment : AbsFragment(R.layout.fragment_search) {

    /**
     * Each category maps to one child grid fragment and one toggle button in updateFragment.
     */
    enum class Type {
        MOVIE, TVSHOW, SPORTEVENT, LIVETV
    }

    private val searchHintListAdapter by lazy { SearchHintListAdapter() }
    /**
     * Stays null until a category is chosen or restored; initViews falls back to MOVIE.
     */
    private var searchCategory: Type? = null
    /**
     * Holds the keyword restored from the bundle, applied once to the edit text in initViews.
     */
    private var searchField: String? = null

    /**
     * Holds the view that had focus at pause; onResume refocuses it only when this fragment is at
     * the top of the stack, then clears it.
     */
    private var lastFocusedElement: View? = null
    /**
     * The current child; updateFragment compares its class to skip replacing a grid with one of
     * the same kind.
     */
    private var childFragment: ISearchFragment? = null
    private var speechRecognizer: SpeechRecognizer? = null
    private var voiceSearchDialog: SearchDialog? = null
    /**
     * Set when the voice dialog is dismissed or the fragment pauses, so onResults drops results
     * that arrive afterwards.
     */
    private var recognitionIsCanceled = false
    /**
     * True whenever the recognizer has been destroyed, so the next startSpeechRecognition builds a
     * fresh one instead of reusing the destroyed instance.
     */
    private var shouldCreateSpeechRecognizer = true

    // Lifecycle
    // ========================================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only a recreated fragment gets a bundle; the as? cast leaves searchCategory null when
        // the stored value is not a Type.
        savedInstanceState?.let {
            it.getSerializable(KEY_SEARCH_CATEGORY)?.let { passedType ->
                searchCategory = passedType as? Type
            }
            it.getString(KEY_SEARCH_FIELD)?.let { passedString ->
                searchField = passedString
            }
        }
    }

    override fun initViews() {
        voiceSearchDialog = SearchDialog

        // The containers themselves take no focus, so D-pad navigation lands on their children.
        fragment_container.isFocusable = false
        hints_container.isFocusable = false

        registerListeners()

        // Enter on these keys moves focus to the results
        for (button in keyboardLayout.buttons)
            // Only keys whose value is in this list get the handler; ENTER on them returns the
            // child's item container as the focus target, and any other key code returns null.
            if (listOf("l", "r", "x", "4").contains(button.key.value))
                button.searchFocus = {
                    if (it == KeyEvent.KEYCODE_ENTER) childFragment?.itemContainer else null
                }

        search_edittext.imeOptions = EditorInfo.IME_ACTION_SEARCH
        // Whatever IME action fires, the keyboard is hidden and the cursor moved to the end, but
        // only the search action runs a search; returning true consumes the event.
        search_edittext.setOnEditorActionListener { _, actionId, _ ->

            if (actionId == EditorInfo.IME_ACTION_SEARCH)
                performSearch()

            hideKeyboard()
            search_edittext.setSelection(search_edittext.text.length)

            true
        }

        search_edittext.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Every edit reaches the child as a live keyword update, including setText
                    // calls from keyboard keys and voice results.
                    childFragment?.updateKeyword(it.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Init fragment content
        search_edittext.setText(searchField)

        // Init hints list
        searchHintListAdapter.onClick = { position ->
            context?.let {
                // Hints are mixed Identifiable types; the branch picks the destination by runtime
                // class and does nothing for any other type.
                when (val identifiable = searchHintListAdapter.data[position]) {
                    is Movie -> NavigationUtils.gotoMovie(it, identifiable)
                    is TvShow -> NavigationUtils.gotoTvShow(it, identifiable)
                    is SportEvent -> NavigationUtils.gotoSportEventPlayer(it, identifiable)
                    is LiveTv -> {
                        // Live TV starts playing directly, as a one-channel list starting at index
                        // 0.
                        PlayerUtils.play(
                            it,
                            LiveTvPlayObject(listOf(identifiable), 0),
                            true
                        )
                    }
                }
            }
        }

        hints_container.adapter = searchHintListAdapter


        search_button.setOnClickListener { performSearch() }

        // Branding
        BrandingUtils.color?.let { branding ->
            search_button.background =
                DrawableUtils.getButtonBackground(requireContext(), branding)
            // When a branding colour exists, it colours both the search button background and the
            // icon; otherwise the layout defaults stay.
            search_icon.setColorFilter(branding)
        }

        // Runs after the TextWatcher and the restored text are in place, so the first child is
        // created with the current keyword.
        updateFragment(searchCategory ?: Type.MOVIE)

        // Initial focus goes to the keyboard key at (1, 0).
        keyboardLayout?.focusKey(1, 0)
    }

    override fun initViewModels() {}

    override fun onStop() {
        super.onStop()
        // Closes any open voice dialog once the fragment is no longer visible.
        voiceSearchDialog?.destroyDialog()
    }

    // Private
    // ========================================================================

    private fun registerListeners() {
        // Every on-screen keyboard press is routed through onKeyInput.
        keyboardLayout.keyListener = this::onKeyInput

        // Listeners
        movies_button.setOnClickListener {
            updateFragment(Type.MOVIE)
        }

        tvshows_button.setOnClickListener {
            updateFragment(Type.TVSHOW)
        }

        sportevents_button.setOnClickListener {
            updateFragment(Type.SPORTEVENT)
        }

        livetv_button.setOnClickListener {
            updateFragment(Type.LIVETV)
        }

        // D-pad down from any category button jumps into the child's results.
        movies_button.setOnKeyListener { v, keyCode, _ -> buttonKeyPressed(v, keyCode) }
        tvshows_button.setOnKeyListener { v, keyCode, _ -> buttonKeyPressed(v, keyCode) }
        sportevents_button.setOnKeyListener { v, keyCode, _ -> buttonKeyPressed(v, keyCode) }
        livetv_button.setOnKeyListener { v, keyCode, _ -> buttonKeyPressed(v, keyCode) }
    }

    private fun buttonKeyPressed(v: View, keyCode: Int): Boolean {
        // Returning false leaves default focus handling in place for other keys, or when no
        // results container exists yet.
        if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN) return false
        if (childFragment?.itemContainer == null) return false
        childFragment?.itemContainer?.requestFocus()
        return true
    }

    private fun updateFragment(type: Type) {
        // The current text is read before the child is built, so the new grid starts with the same
        // keyword.
        val editText = search_edittext.text.toString()

        searchCategory = type
        val fragment = when (type) {
            Type.MOVIE -> MovieSearchGridFragment.create(editText)
            Type.TVSHOW -> TvShowsSearchGridFragment.create(editText)
            Type.SPORTEVENT -> SportEventSearchGridFragment.create(editText)
            Type.LIVETV -> LiveTvSearchGridFragment.create(editText)
        }

        // Tapping the active category still builds a new instance, but it is discarded here, so no
        // transaction or restyling happens.
        if (childFragment?.javaClass == fragment.javaClass)
            return
        childFragment = fragment

        // Focus into the container is blocked while the child is replaced and set back to
        // FOCUS_AFTER_DESCENDANTS through the commit helper afterwards.
        fragment_container.descendantFocusability =
            ViewGroup.FOCUS_BLOCK_DESCENDANTS

        childFragmentManager.beginTransaction()
            .replace(tv.apollogrouw.androidtv.R.id.fragment_container, fragment)
            .commit()

        fragment_container.commit {
            descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        }

        // The button for the chosen type is highlighted and the other three are dimmed by
        // manageToggleGroup.
        val toggledButton: Button = when (type) {
            Type.MOVIE -> movies_button
            Type.TVSHOW -> tvshows_button
            Type.SPORTEVENT -> sportevents_button
            Type.LIVETV -> livetv_button
        }

        manageToggleGroup(toggledButton)
    }

    private fun onKeyInput(key: Key) {
        when (key.type) {
            Key.Type.Space -> {
                search_edittext.apply {
                    // Trailing whitespace is trimmed before one space is appended, so repeated
                    // Space presses leave a single trailing space; for example, "cat  " becomes
                    // "cat ".
                    setText(text.trimEnd())
                    text.append(SPACE)
                }
            }

            Key.Type.Remove -> {
                // Non-blank text loses its last character, so "cats" becomes "cat"; text made only
                // of spaces is cleared at once.
                if (search_edittext?.text.toString().isNotBlank())
                    search_edittext?.text?.delete(
                        search_edittext?.text?.length!! - 1, search_edittext?.text?.length!!
                    )
                else
                    search_edittext?.text?.clear()
            }

            Key.Type.Char -> search_edittext?.text?.append(key.value)

            Key.Type.KeyboardSwitch -> switchKeyboard()

            Key.Type.Voice -> {
                // Voice input needs a recognition service and RECORD_AUDIO; without the
                // permission, this branch only requests it and does not start listening.
                if (SpeechRecognizer.isRecognitionAvailable(search_edittext.context)) {
                    // Check for RECORD_AUDIO
                    if (PermissionsUtil.hasPermission(
                            activity as MainActivity,
                            PermissionsUtil.Permission.RECORD_AUDIO
                        )
                    ) {
                        startSpeechRecognition()
                    } else {
                        PermissionsUtil.requestPermission(
                            activity as MainActivity,
                            PermissionsUtil.Permission.RECORD_AUDIO,
                            PermissionsUtil.Permission.RECORD_AUDIO.requestCode
                        )
                    }
                } else
                    ToastUtils.showContinuousToast(
                        search_edittext.context, R.string.search_voice_not_supported
                    )
            }

            else -> Timber.d(key.toString())
        }
    }

    private fun switchKeyboard() {
        with(search_edittext) {
            // Makes the field focusable, focuses it, and sends a synthetic DPAD_CENTER down/up
            // pair, as a real select press would.
            isFocusable = true
            requestFocus()
            dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
            dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER))

            // When focus leaves, the field becomes non-focusable again so D-pad navigation skips
            // it, and the cursor moves to the end.
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    isFocusable = false
                    setSelection(text?.length ?: 0)
                }
            }
        }
    }

    private fun manageToggleGroup(toggledButton: Button) {
        toggleButton(movies_button, movies_button == toggledButton)
        toggleButton(tvshows_button, tvshows_button == toggledButton)
        toggleButton(sportevents_button, sportevents_button == toggledButton)
        toggleButton(livetv_button, livetv_button == toggledButton)
    }

    /**
     * The active button gets a background in the branding colour, or colorAccent when there is
     * none, plus white text; inactive buttons get the gray focusable background and light gray
     * text.
     */
    private fun toggleButton(button: Button, enable: Boolean) {
        context?.let { context ->
            val color = BrandingUtils.color
                ?: ContextCompat.getColor(context, R.color.colorAccent)

            val textColor =
                if (enable) R.color.white
                else R.color.gray_light

            val background = if (enable) {
                DrawableUtils.getButtonBackground(context, color)
            } else
                ContextCompat.getDrawable(context, R.drawable.gray_focusable_background)

            button.background = background
            button.setTextColor(ContextCompat.getColor(context, textColor))
        }
    }

    private fun startSpeechRecognition() {
        // Reset to true on each start and captured by the listener; the dialog's dismiss callback
        // sets it to false, so the error that follows destroying the recognizer shows no failure
        // toast.
        var isRecognitionError = true

        if (shouldCreateSpeechRecognizer) {
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(context)
            shouldCreateSpeechRecognizer = false
        }

        // Each start installs a new listener, which replaces the previous one.
        speechRecognizer?.setRecognitionListener(object : RecognitionListener {
            override fun onReadyForSpeech(params: Bundle?) {
                recognitionIsCanceled = false
                context?.let {
                    // The dialog's dismiss callback marks the session cancelled, schedules
                    // recreation and destroys the recognizer.
                    voiceSearchDialog?.showVoiceSearchDialog(it) {
                        isRecognitionError = false
                        recognitionIsCanceled = true
                        shouldCreateSpeechRecognizer = true
                        speechRecognizer?.destroy()
                    }
                }
            }

            override fun onBeginningOfSpeech() {}
            override fun onRmsChanged(rmsdB: Float) {
                // The reported sound level in dB drives the dialog animation.
                voiceSearchDialog?.animateVoiceInput(rmsdB)
            }

            override fun onBufferReceived(buffer: ByteArray?) {}
            override fun onEndOfSpeech() {}
            override fun onError(error: Int) {
                voiceSearchDialog?.destroyDialog()

                if (isRecognitionError)
                    context?.let {
                        ToastUtils.showQuickToast(
                            it,
                            getString(R.string.search_voice_recognition_fail)
                        )
                    }
            }

            override fun onResults(results: Bundle?) {
                voiceSearchDialog?.destroyDialog()

                // The dialog is closed first; results after cancellation, or without a recognition
                // list, are then dropped.
                if (recognitionIsCanceled || results == null
                    || !results.containsKey(SpeechRecognizer.RESULTS_RECOGNITION)
                ) return

                val matches =
                    results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                results.getFloatArray(SpeechRecognizer.CONFIDENCE_SCORES)

                if (matches != null) {
                    // Only the first candidate of the match list is used.
                    val string = matches[0]
                    if (string != null) {
                        search_edittext?.setText(SpannableStringBuilder(string))
                        Timber.tag("voice: ").v(string)

                        // Move the cursor to the end of the text
                        search_edittext?.setSelection(search_edittext.text.length)

                        // Voice input searches at once, unlike typed text, which waits for the
                        // search button or IME action.
                        performSearch()
                    }
                }
            }

            override fun onPartialResults(partialResults: Bundle?) {}
            override fun onEvent(eventType: Int, params: Bundle?) {}
        })

        // Asks for free-form recognition in US English and names the hosting activity's package as
        // the caller.
        speechRecognizer?.startListening(Intent().apply {
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US")
            putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, activity?.packageName)

        }.setAction(RecognizerIntent.ACTION_RECOGNIZE_SPEECH))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Save fragment type
        outState.putSerializable(KEY_SEARCH_CATEGORY, searchCategory)

        // Save written keyword
        val keywords = search_edittext?.text?.toString() ?: ""
        // These keys are the ones read back in onCreate, so the category and text survive
        // recreation.
        outState.putString(KEY_SEARCH_FIELD, keywords)
    }

    override fun onResume() {
        super.onResume()

        // Refocuses the stored view only when this fragment is on top; otherwise it stays stored
        // for a later resume.
        if (stackPosition == AbsFragment.StackPosition.TOP && lastFocusedElement != null) {
            lastFocusedElement?.requestFocus()
            lastFocusedElement = null
        }
    }

    override fun onPause() {
        super.onPause()

        if (search_edittext.isFocused)
            hideKeyboard()

        // Any voice session is torn down: the dialog is closed, pending results are flagged as
        // cancelled, and the recognizer is destroyed and marked for recreation.
        voiceSearchDialog?.destroyDialog()
        recognitionIsCanceled = true
        shouldCreateSpeechRecognizer = true
        speechRecognizer?.destroy()

        // Focus is recorded only when none is stored, so an earlier saved element is kept until
        // onResume uses it.
        if (lastFocusedElement == null)
            lastFocusedElement = activity?.currentFocus
    }

    override fun onDestroy() {
        speechRecognizer?.destroy()
        voiceSearchDialog = null
        super.onDestroy()
    }

    private fun hideKeyboard() {
        // Hides the soft input for whichever view has focus and clears that focus; nothing happens
        // when no view is focused.
        activity?.currentFocus?.let { view ->
            val inputMethodManager =
                context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

            inputMethodManager?.hideSoftInputFromWindow(
                view.windowToken,
                0
            )
            view.clearFocus()
        }
    }

    // Public
    // ========================================================================

    fun performSearch() {
        // Does nothing until a child fragment exists.
        childFragment?.search(search_edittext.text.toString())
    }

    fun <T : Identifiable> setHints(data: List<T>) {
        // Hints are passed as they are. A click checks each item's type to choose a destination.
        searchHintListAdapter.updateSoftly(data)
    }

    companion object {
        private const val SPACE = " "

        private const val KEY_SEARCH_CATEGORY = "KEY_SEARCH_CATEGORY"
        private const val KEY_SEARCH_FIELD = "KEY_SEARCH_FIELD"

        /**
         * Takes no arguments; state comes only from the saved bundle.
         */
        fun create() = HomeSearchFragment()
    }
}
