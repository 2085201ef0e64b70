/*
 * Runs a two-field login form (email, then password) that is typed through an on-screen keyboard.
 * Key presses from keyboardLayout go to whichever LoginEditText the inputPosition setter has
 * selected. The right button moves to the next field, or on the last field checks the input and
 * calls viewModel.login. A successful result comes back through loginLiveData to onLogin, which
 * sets up branding, saves the host and opens the movie home screen. credentials and shouldLogin
 * must be set through create before initViews runs, because initViews reads them only once.
 */
package io.norvaza.tvstartupshow.ui.fragment.login

import androidx.fragment.app.viewModels
import io.norvaza.core.datasource.repository.UserRepository
import io.norvaza.core.di.module.WebServiceModule
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.viewmodel.LoginViewModel
import io.norvaza.data.entity.Credentials
import io.norvaza.data.entity.ServiceInfo
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.NavigationUtils
import io.norvaza.tvstartupshow.objects.showLoginErrorDialog
import io.norvaza.tvstartupshow.ui.fragment.base.AbsFragment
import io.norvaza.tvstartupshow.ui.keyboard.Key
import io.norvaza.tvstartupshow.ui.widget.LoginEditText
import kotlinx.android.synthetic.main.fragment_login_keyboard.*
import timber.log.Timber
import kotlin.math.max
import kotlin.math.min

class LoginEmailFragment : AbsFragment(R.layout.fragment_login_keyboard) {

    /**
     * Scoped to this fragment and built by appViewModelFactory.
     */
    private val viewModel: LoginViewModel by viewModels { appViewModelFactory }

    /**
     * The field that receives keyboard input. Only the inputPosition setter reassigns it, and it
     * stays null until the first assignment.
     */
    private var inputObserver: LoginEditText? = null
    private var credentials: Credentials? = null
    /**
     * When true and credentials were given, initViews submits them without waiting for the user.
     */
    private var shouldLogin: Boolean = false

    /**
     * Shared by the toggle button and the inputPosition setter, so the password field keeps its
     * masking when it is selected again.
     */
    private var isShowPassword = false

    override fun initViewModels() {
        viewModel.loginLiveData.handle(owner = this, observer = ::onLogin)
    }

    override fun initViews() {
        // The property initializer does not run the setter, so this assignment is what first
        // selects the login field and sets up the title and buttons.
        inputPosition = InputPosition.LOGIN

        keyboardLayout.keyListener = ::onKeyInput
        show_password_button.setOnFocusChangeListener { v, hasFocus ->
            v?.background = resources.getDrawable(if (hasFocus) R.drawable.blue_frame else R.drawable.gray_frame)
        }
        show_password_button.setOnClickListener {
            isShowPassword = !isShowPassword

            text_password.secretText = !isShowPassword
            setMark(isShowPassword)
            // Changing secretText can move the cursor, so it is put back afterwards.
            text_password.restoreCursorPosition()
        }

        keyboard_btn_left.setOnClickListener {
            inputPosition = inputPosition.back()
        }

        keyboard_btn_right.setOnClickListener {
            // On the last field this submits the entered text, with null text replaced by "" so
            // validation catches it. next() then stays on PASSWORD because it is clamped.
            if (inputPosition.isLast()) {
                login(Credentials(text_login.text ?: "", text_password.text ?: ""))
            }

            inputPosition = inputPosition.next()
        }

        // Fills both fields from the credentials given to create.
        credentials?.let {
            text_login.text = it.name

            text_password.text = it.password

            text_password.secretText = !isShowPassword

            if (shouldLogin) {
                login(it)
            }
        }
    }

    private fun setMark(isShowPassword: Boolean) {
        show_password_button.setImageResource(if (isShowPassword) R.drawable.ic_tick else R.drawable.ic_empty)
    }


    private fun login(credentials: Credentials) {
        // The both-blank case is checked first, so "" and "" shows empty_credentials rather than
        // empty_email. isBlank also treats whitespace-only input as empty.
        when {
            (credentials.name.isBlank()) && (credentials.password.isBlank()) -> {
                showLoginErrorDialog(requireContext(), R.string.empty_credentials)
            }
            credentials.name.isBlank() -> {
                showLoginErrorDialog(requireContext(), R.string.empty_email)
            }
            credentials.password.isBlank() -> {
                showLoginErrorDialog(requireContext(), R.string.empty_password)
            }
            else -> viewModel.login(getString(R.string.service_url), credentials, true)
        }
    }

    private fun onLogin(serviceInfo: ServiceInfo) {
        BrandingUtils.init(serviceInfo.brandingInfo)
        viewModel.saveService(WebServiceModule.host)
        viewModel.loginState = UserRepository.LoginState.LOGGED_SERVICE

        // If the fragment is detached, activity is null and no navigation happens.
        activity?.let {
            NavigationUtils.gotoMovieHome(it)
            it.finish()
        }
    }

    var inputPosition: InputPosition = InputPosition.LOGIN
        set(value) {
            field = value

            // The previous field is deselected before the new one is chosen, so only one field is
            // ever highlighted.
            inputObserver?.isSelected = false
            inputObserver = when (value) {
                InputPosition.LOGIN -> {
                    this@LoginEmailFragment.text_login.apply {
                        secretText = false
                    }
                }
                InputPosition.PASSWORD -> this@LoginEmailFragment.text_password.apply {
                    secretText = !isShowPassword
                }
            }
            inputObserver?.isSelected = true

            keyboard_title.text = inputObserver?.hint ?: ""

            keyboard_btn_left.let {
                it.isEnabled = !value.isFirst()
                // The back button loses focus as well as being disabled, so remote focus cannot
                // land on it when it does nothing.
                it.isFocusable = !value.isFirst()
            }
            keyboard_btn_right.let {
                it.text = getString(if (value.isLast()) R.string.login else R.string.next)
            }
        }

    /**
     * Remove, String/Char, KeyboardSwitch and MoveCursor keys go to the selected field; any other
     * key type is only logged.
     */
    private fun onKeyInput(input: Key) {
        when (input.type) {
            Key.Type.Remove -> inputObserver?.removeText()
            Key.Type.String, Key.Type.Char -> inputObserver?.appendText(input.value)
            Key.Type.KeyboardSwitch -> inputObserver?.switchKeyboard()
            Key.Type.MoveCursor -> inputObserver?.moveCursor(input.value)
            else -> Timber.d("$input")
        }
    }

    enum class InputPosition {
        LOGIN,
        PASSWORD;

        /**
         * Both methods clamp at the ends: next from PASSWORD uses min(1, 2) = 1 and stays on
         * PASSWORD, and back from LOGIN stays on LOGIN.
         */
        fun next() = InputPosition.values()[min(InputPosition.values().lastIndex, InputPosition.values().indexOf(this) + 1)]
        fun back() = InputPosition.values()[max(0, InputPosition.values().indexOf(this) - 1)]
        fun isFirst() = InputPosition.values().indexOf(this) == 0
        fun isLast() = InputPosition.values().indexOf(this) == InputPosition.values().lastIndex
    }

    override fun onBackPressed() {
        // From the password field, back returns to the login field; on LOGIN this override does
        // nothing.
        if (inputPosition == InputPosition.PASSWORD) {
            inputPosition = inputPosition.back()
        }
    }

    companion object {
        fun create(credentials: Credentials? = null, shouldLogin: Boolean = false): LoginEmailFragment {
            val fragment = LoginEmailFragment()

            // The values are stored directly on the new instance, not in fragment arguments.
            fragment.credentials = credentials
            fragment.shouldLogin = shouldLogin

            return fragment
        }
    }
}
