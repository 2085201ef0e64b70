/*
 * Provides a TV login screen where the user enters an M3U link and an optional EPG link with an
 * on-screen keyboard. Keyboard keys go to whichever field the current input position selects, and
 * the right button moves from M3U to EPG and then starts login. Login parses the M3U link. If
 * user, password and service all parse, it runs a service login through LoginViewModel; otherwise
 * it loads the link as a playlist through LinkViewModel. Each success sets a login state, opens
 * the next activity and finishes this one, while failures pass through handleError, which can fall
 * back once to loading the playlist.
 */
package io.norvaza.tvstartupshow.ui.fragment.login

import android.widget.TextView
import androidx.fragment.app.viewModels
import io.norvaza.core.datasource.parser.CredentialsParser
import io.norvaza.core.datasource.repository.UserRepository
import io.norvaza.core.di.module.WebServiceModule
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.viewmodel.LinkViewModel
import io.norvaza.core.viewmodel.LoginViewModel
import io.norvaza.data.entity.Credentials
import io.norvaza.data.entity.ServiceInfo
import io.norvaza.data.entity.category.LiveTvCategory
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.NavigationUtils
import io.norvaza.tvstartupshow.objects.showLoginErrorDialog
import io.norvaza.tvstartupshow.ui.fragment.base.AbsFragment
import io.norvaza.tvstartupshow.ui.keyboard.Key
import io.norvaza.tvstartupshow.ui.keyboard.KeyboardLayout
import io.norvaza.tvstartupshow.ui.widget.LoginEditText
import timber.log.Timber
import kotlin.math.max
import kotlin.math.min

class LoginLinkFragment : AbsFragment(contentLayoutId =  R.layout.fragment_link_keyboard) {

    private val loginViewModel: LoginViewModel by viewModels { appViewModelFactory }
    private val linkViewModel: LinkViewModel by viewModels { appViewModelFactory }

    /**
     * Set only by create; when shouldLogin is true, initViews starts login at once with this link
     * and no EPG link.
     */
    private var m3uLink: String? = null
    private var shouldLogin: Boolean = false
    /**
     * Recomputed on each login attempt and read later in onLogin, so it describes the most recent
     * link.
     */
    private var isRedirect = false
    /**
     * Permits a single playlist fallback in handleError; only the service-login path sets it back
     * to true.
     */
    private var tryLoadM3u = true

    override fun initViewModels() {
        linkViewModel.liveTvCategoryLiveData.handle(this, ::onLinkResult)
        loginViewModel.loginLiveData.handle(this, ::onLogin)
    }

    override fun initViews() {
        m3uLink?.let {
            requireView().findViewById<LoginEditText>(R.id.text_m3u).text = it
            if (shouldLogin) {
                login(it)
            }
        }

        // Assigning here runs the setter, which needs the view to select the M3U field and set the
        // title and buttons; the initializer at the declaration does not run the setter.
        inputPosition = InputPosition.M3U

        requireView().findViewById<KeyboardLayout>(R.id.keyboardLayout).keyListener = ::onKeyInput
        requireView().findViewById<TextView>(R.id.keyboard_btn_left).setOnClickListener {
            inputPosition = inputPosition.back()
        }
        requireView().findViewById<TextView>(R.id.keyboard_btn_right).setOnClickListener {
            // At EPG, the last position, the right button logs in with both fields; the following
            // next() stays at EPG because it is clamped.
            if (inputPosition.isLast()) {
                login(
                    requireView().findViewById<LoginEditText>(R.id.text_m3u).text ?: "",
                    requireView().findViewById<LoginEditText>(R.id.text_epg).text
                )
            }

            inputPosition = inputPosition.next()
        }
    }

    private fun login(m3uLink: String, epgLink: String? = null) {
        // With a blank M3U link, the message is empty_credentials if the EPG link is also blank,
        // and empty_m3u otherwise.
        if (m3uLink.isBlank()) {
            showLoginErrorDialog(
                requireContext(),
                if (epgLink.isNullOrBlank()) R.string.empty_credentials else R.string.empty_m3u
            )
        } else {
            isRedirect = CredentialsParser.isRedirect(m3uLink)

            val user = CredentialsParser.parseLogin(m3uLink)
            val password = CredentialsParser.parsePassword(m3uLink)
            val service = CredentialsParser.parseService(m3uLink)

            // Both links are saved before branching, so they are stored on either path.
            linkViewModel.save(m3uLink, epgLink)
            if (user != null && password != null && service != null) {
                tryLoadM3u = true
                loginViewModel.saveService(service)
                loginViewModel.login(Credentials(user, password), isRedirect)
            } else {
                linkViewModel.updateM3u()
            }
        }
    }

    private fun onLogin(info: ServiceInfo) {
        BrandingUtils.init(info.brandingInfo)
        // For a redirect link, the saved service is replaced with WebServiceModule.host after a
        // successful login.
        if (isRedirect) {
            loginViewModel.saveService(WebServiceModule.host)
        }

        loginViewModel.loginState = UserRepository.LoginState.LOGGED_SERVICE
        activity?.let {
            NavigationUtils.gotoMovieHome(it)
            it.finish()
        }
    }

    /**
     * Non-auth errors trigger updateM3u while the flag is set, and the flag is then cleared, so a
     * second such error is shown. Because the flag starts as true, a failure on the playlist path
     * also gets one repeat. Once the flag is cleared, UnknownError is reported as HostError, and
     * auth errors are never retried.
     */
    override fun handleError(error: DataErrorType) {
        // A failed service login falls back once to loading the link as a plain playlist
        if (error !is DataErrorType.AuthError && tryLoadM3u) {
            linkViewModel.updateM3u()
            tryLoadM3u = false
        } else if (error is DataErrorType.UnknownError) {
            super.handleError(DataErrorType.HostError)
        } else {
            super.handleError(error)
        }
    }

    private fun onLinkResult(categories: List<LiveTvCategory>) {
        loginViewModel.loginState = UserRepository.LoginState.LOGGED_LINK
        activity?.let {
            NavigationUtils.gotoLinkActivity(it)
            it.finish()
        }
    }

    /**
     * Declaration order sets the navigation order, and both moves clamp at the ends: M3U.back()
     * returns M3U and EPG.next() returns EPG.
     */
    enum class InputPosition {
        M3U, EPG;

        fun next(): InputPosition {
            return values()[min(values().lastIndex, values().indexOf(this) + 1)]
        }

        fun back(): InputPosition {
            return values()[max(0, values().indexOf(this) - 1)]
        }

        fun isFirst(): Boolean {
            return values().indexOf(this) == 0
        }

        fun isLast(): Boolean {
            return values().indexOf(this) == values().lastIndex
        }
    }

    private var errorLoginState = WRONG_FIRST_FIELD

    /**
     * The setter deselects the old field and selects the new one, shows the new field's hint as
     * the title, disables the left button at the first position and labels the right button
     * "login" at the last.
     */
    var inputPosition: InputPosition = InputPosition.M3U
        set(value) {
            field = value
            inputObserver?.apply {
                isSelected = false
            }
            inputObserver = when (value) {
                InputPosition.M3U -> requireView().findViewById(R.id.text_m3u)
                InputPosition.EPG -> requireView().findViewById(R.id.text_epg)
            }
            inputObserver?.apply {
                isSelected = true
            }
            requireView().findViewById<TextView>(R.id.keyboard_title).text = inputObserver?.hint ?: ""
            requireView().findViewById<TextView>(R.id.keyboard_btn_left).isEnabled = !value.isFirst()
            requireView().findViewById<TextView>(R.id.keyboard_btn_left).isFocusable = !value.isFirst()
            requireView().findViewById<TextView>(R.id.keyboard_btn_right).text = getString(if (value.isLast()) R.string.login else R.string.next)
        }

    /**
     * Receives all keyboard input; it stays null until inputPosition is first assigned in
     * initViews.
     */
    private var inputObserver: LoginEditText? = null

    /**
     * Key types not listed here are only logged.
     */
    private fun onKeyInput(key: Key) {
        when (key.type) {
            Key.Type.Remove -> inputObserver?.removeText()
            Key.Type.String, Key.Type.Char -> inputObserver?.appendText(key.value)
            Key.Type.KeyboardSwitch -> inputObserver?.switchKeyboard()
            Key.Type.MoveCursor -> inputObserver?.moveCursor(key.value)
            else -> Timber.d(key.toString())
        }
    }

    /**
     * Back at EPG returns to M3U; at M3U this override does nothing.
     */
    override fun onBackPressed() {
        if (inputPosition == InputPosition.EPG) {
            inputPosition = inputPosition.back()
        }
    }

    companion object {
        private const val ALL_EMPTY_FIELDS = 1
        private const val WRONG_FIRST_FIELD = 2

        /**
         * Fields are set right after construction, before the view exists, so initViews can read
         * them.
         */
        fun create(m3uLink: String? = null, shouldLogin: Boolean = false) = LoginLinkFragment().also {
            it.m3uLink = m3uLink
            it.shouldLogin = shouldLogin
        }
    }
}
