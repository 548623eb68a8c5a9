/*
 * Runs a login dialog that takes an email address or phone number and a password, checks them
 * locally, then gets a recaptcha result and passes the credentials to the shared auth view model,
 * which does the sign-in. onCreateView reads the prefill and back-press arguments and subscribes
 * to the view model's error events and country code. onViewCreated caches the views, wires the
 * listeners and sets up either the sign-in layout or the wider layout with registration. Input
 * that looks like a phone number shows a country flag picker, and its selection supplies the
 * country values sent with the login. Failed logins come back as ShowError events and appear as
 * inline field errors with matching accessibility text.
 */
package com.netflix.mediaclient.ui.auth.login

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputEditText
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.event.session.action.Navigate
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.extensions.hideSoftKeyboard
import com.netflix.mediaclient.service.config.PlayerGateLocation
import com.netflix.nfgsdk.internal.graphql.data.type.ProfileIconSize as ImageSize
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.auth.LoginBackPressFlow
import com.netflix.mediaclient.ui.auth.RecaptchaManager
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.mediaclient.ui.auth.login.phone.CountryFlagPicker
import com.netflix.mediaclient.ui.auth.login.phone.CountrySelectorTakeoverDialogFragment
import com.netflix.mediaclient.ui.auth.login.phone.PhoneCode
import com.netflix.mediaclient.ui.auth.parentalgate.PlayerGateDialog
import com.netflix.mediaclient.ui.web_view.ExternalLinkActivity
import com.netflix.mediaclient.ui.widget.NetflixDialogFragment
import com.netflix.mediaclient.ui.widget.NetflixTextButton
import com.netflix.mediaclient.util.StringUtils
import com.netflix.mediaclient.util.UiUtils as TouchTargetUtils
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.LoginStatusBinding
import com.netflix.nfgsdk.internal.qoe.api.QoeManager
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import kotlinx.coroutines.launch

class LoginDialogFragment : NetflixDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView. Every method that dereferences it with
     * !! must run while the view exists.
     */
    private var binding: LoginStatusBinding? = null
    private var countryFlagPicker: CountryFlagPicker? = null
    private var emailContainer: View? = null
    private var passwordContainer: View? = null
    private var emailInput: EditText? = null
    private var emailError: TextView? = null
    private var passwordInput: EditText? = null
    private var passwordError: TextView? = null
    private var passwordToggleText: NetflixTextButton? = null
    /**
     * Shown only when the recaptcha manager reports it can run recaptcha. Its listeners switch the
     * form into the registration layout.
     */
    private var recaptchaDisclaimer: RecaptchaDisclaimer? = null
    /**
     * Created in onViewCreated only when an activity is attached. If it stays null, signIn never
     * reaches viewModel.login, because the login call is made from inside the recaptcha callback.
     */
    private var recaptchaManager: RecaptchaManager? = null
    private var signUpButton: NetflixTextButton? = null
    private var helpButton: NetflixTextButton? = null
    private var loadingView: ProgressBar? = null
    private var loadingContainer: View? = null
    private var signUpLabel: TextView? = null
    private var prefillEmail: String? = null
    private var prefillPassword: String? = null
    /**
     * Kept in step with the password field's transformation method and the toggle label.
     * togglePasswordVisibility flips all three together.
     */
    private var passwordVisible = false
    /**
     * Read from the arguments. NONE hides the back button and lets back presses fall through to
     * the dialog's default handling; any other value routes back presses to onBackPressed.
     */
    private var backPressFlow: LoginBackPressFlow = LoginBackPressFlow.NONE
    /**
     * Scoped to the activity through ViewModelProvider(activity), so it is shared with the
     * activity and with other fragments that use the same factory. It is assigned only when
     * getActivity() is non-null in onCreateView.
     */
    private lateinit var viewModel: SdkAuthViewModel
    private var paused = false
    /**
     * Snapshot of the email field taken by attemptLogin. signIn's recaptcha callback reads it
     * later, so attemptLogin must run before signIn.
     */
    private var emailText: String? = null
    /**
     * Both country fields stay null until a country code arrives from the view model or phone mode
     * is entered. Both are passed as they are into the login parameters.
     */
    private var selectedCountry: String? = null
    private var selectedCountryCode: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Starts navigation timing for the login view. The timing is closed with a Canceled render
        // in onDestroyView and again after the login request in signIn.
        QoeManager.getManager()?.navigationMetrics?.onNavigationStart(activity as NetflixActivity, AppView.login, null)
        endNavigateSession()
        binding = LoginStatusBinding.bind(inflater.inflate(R.layout.login_status, container, false))
        // requireArguments throws if the fragment was not built through newInstance or given an
        // arguments bundle some other way.
        prefillEmail = getFillInEmail(requireArguments())
        prefillPassword = getFillInPwd(requireArguments())
        backPressFlow = getBackPressFlow(requireArguments())
        // A transparent window background means only the inflated layout's own background is
        // drawn, not the default dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        getActivity()?.let { activity ->
            viewModel = ViewModelProvider(activity, SdkAuthViewModelFactory(activity))
                .get(SdkAuthViewModel::class.java)

            // Collect handled errors
            lifecycleScope.launch {
                // Collection runs only while the fragment is at least STARTED and restarts each
                // time it returns there, so views are touched only while the dialog is visible.
                // The scope is the fragment's lifecycle, not the view's.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.navigateTo.collect {
                        // Every other event type emitted on navigateTo is ignored by this screen.
                        if (it is SdkAuthViewModel.Event.ShowError) {
                            handleInlineErrors(this@LoginDialogFragment, it)
                        }
                    }
                }
            }
            // Each country code posted by the view model, including one chosen in the country
            // selector dialog, updates the flag and both selected-country fields.
            viewModel.currentCountryCode.observe(this) { countryCode ->
                selectCountryCodeInPicker(countryCode)
            }
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Records the render as Canceled with the Canceled reason whenever the view is torn down,
        // however the dialog was closed.
        QoeManager.getManager()?.navigationMetrics?.trackRender(activity as NetflixActivity, AppView.login, null, true, RenderCompletionReason.Canceled, false)
    }

    override fun onPause() {
        super.onPause()
        paused = true
        Log.d(TAG, "Login is paused$paused")
    }

    override fun onResume() {
        super.onResume()
        paused = false
        // Puts focus back on the email field each time the dialog resumes, so typing goes there
        // first.
        emailInput?.requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setWidthPercent(90, 740)
        val b = binding!!
        val backButton = b.loginForm.backButton
        // The back button appears only when a back-press flow was supplied in the arguments.
        if (backPressFlow != LoginBackPressFlow.NONE) {
            backButton.visibility = View.VISIBLE
            backButton.setOnClickListener { onBackPressed() }
        } else {
            backButton.visibility = View.GONE
        }

        emailInput = b.loginForm.loginEmail
        passwordInput = b.loginForm.loginPassword
        // The layout must supply TextInputEditText instances or these casts throw. Prefill happens
        // only for non-null arguments.
        prefillEmail?.let { (emailInput as TextInputEditText).setText(it) }
        prefillPassword?.let { (passwordInput as TextInputEditText).setText(it) }

        emailContainer = b.loginForm.emailHolder
        passwordContainer = b.loginForm.passwordHolder

        // Grows the tappable area of each input to at least the accessibility minimum button size.
        TouchTargetUtils.expandTouchArea(b.loginForm.usernameLayout, b.loginForm.loginEmail,
            resources.getDimensionPixelSize(R.dimen.accessibility_button_min_size))
        TouchTargetUtils.expandTouchArea(b.loginForm.passwordTextInputLayout, b.loginForm.loginPassword,
            resources.getDimensionPixelSize(R.dimen.accessibility_button_min_size))

        helpButton = b.loginForm.loginActionForgotPass
        loadingContainer = b.loginStatusGroup
        loadingView = b.root.findViewById(R.id.loading_view)

        signUpLabel = b.loginStatusMessage
        passwordToggleText = b.loginForm.showPassword
        passwordError = b.loginForm.passwordInlineError
        emailError = b.loginForm.emailInlineError
        recaptchaDisclaimer = b.loginForm.recaptchaDisclaimer
        signUpButton = b.loginForm.recaptchaDisclaimerCta
        countryFlagPicker = b.loginForm.countryPicker

        countryFlagPicker?.setOnClickListener(::onCountryFlagClicked)
        emailInput?.requestFocus()
        // The initial selected state is set by hand because the focus listener fires only on later
        // focus changes.
        emailContainer?.isSelected = emailInput?.hasFocus() ?: false
        emailInput?.setOnFocusChangeListener { _, hasFocus ->
            emailContainer?.isSelected = hasFocus
        }
        passwordContainer?.isSelected = passwordInput?.hasFocus() ?: false
        passwordInput?.setOnFocusChangeListener { _, _ ->
            passwordContainer?.isSelected = passwordInput?.hasFocus() ?: false
        }
        emailInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                // Do nothing
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                emailError?.visibility = View.GONE
                emailContainer?.setBackgroundResource(R.drawable.login_input_background)

                val input = charSequence.toString()
                if (isValidPhoneInput(input)) {
                    switchToPhoneNumberUI()
                } else {
                    switchToEmailUI()
                }
            }
        })
        passwordInput?.let {
            it.setOnEditorActionListener { _, actionId, event ->
                Log.v(TAG, "Editor action: $actionId, keyEvent: $event")

                // A key press can arrive as a DOWN event and then an UP event for the same action.
                // Ignoring UP means one press starts only one login.
                if ((event != null) && (event.action == KeyEvent.ACTION_UP)) {
                    Log.v(TAG, "ACTION_UP detected")
                    return@setOnEditorActionListener false
                }

                // Login starts only on a DOWN event carrying a login action id. An action that
                // arrives with a null event falls into the else branch and returns false, which
                // leaves the platform's default handling.
                if ((event != null) && (event.action == KeyEvent.ACTION_DOWN) && isImeLoginAction(actionId)) {
                    Log.v(TAG, "Logging in")
                    attemptLogin()
                    true
                } else {
                    Log.v(TAG, "Doing nothing")
                    false
                }
            }
        }
        passwordInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                // Do nothing
            }

            // Clearing the field removes the error. With 1 to 3 characters any existing error
            // stays. From 4 characters (MIN_PASSWORD_CHARS) on, the error and red border are
            // removed again.
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (passwordInput?.text?.length == 0) {
                    passwordError?.visibility = View.GONE
                    passwordContainer?.setBackgroundResource(R.drawable.login_input_background)
                } else if ((passwordInput?.text?.length ?: 0) >= MIN_PASSWORD_CHARS) {
                    // only remove the red error border once at least MIN_PASSWORD_CHARS characters have been entered
                    passwordError?.visibility = View.GONE
                    passwordContainer?.setBackgroundResource(R.drawable.login_input_background)
                }
                val password = passwordInput?.text
                val password_length = password.toString().length
                // The show/hide toggle appears only while the password field has text.
                passwordToggleText?.visibility = if (password_length > 0) View.VISIBLE else View.GONE
            }
        })
        passwordToggleText?.setOnClickListener(::togglePasswordVisibility)

        b.loginForm.loginActionButton.setOnClickListener(::onSignInClicked)
        b.loginForm.loginActionForgotPass.setOnClickListener(::onForgotPasswordClicked)
        b.loginForm.loginActionHelp.setOnClickListener(::onHelpClicked)

        // RecaptchaManager needs an activity. With no activity, the manager stays null and the
        // disclaimer is hidden.
        val manager = getActivity()?.let { RecaptchaManager(it) }
        recaptchaManager = manager
        recaptchaDisclaimer?.let {
            it.visibility = if (manager != null && manager.canDoRecaptcha()) View.VISIBLE else View.GONE
            // A tap on the disclaimer's recaptcha link collapses the form into the registration
            // layout.
            it.setupRecaptchaListener(parentFragmentManager) { startRegistrationFlow() }
        }

        // This button brings back the sign-in form hidden by startRegistrationFlow.
        signUpButton?.setOnClickListener(::showSignInViews)

        // With registration enabled, the guideline splits the layout at 54 percent to make room
        // for the trial sidebar. Otherwise the sign-in form takes the full width at 100 percent.
        if (viewModel.enableRegistrationInLoginFlow) {
            b.loginForm.loginTrialDivider.visibility = View.VISIBLE
            b.loginForm.loginTrialDescription.visibility = View.VISIBLE
            b.loginForm.registerActionButton.visibility = View.VISIBLE
            b.loginForm.krakenLoginTrialSidebar?.visibility = View.VISIBLE
            b.loginForm.loginTrialDivider.visibility = View.VISIBLE
            b.loginForm.guideline?.setGuidelinePercent(0.54f)
        } else {
            b.loginForm.loginTrialDivider.visibility = View.GONE
            b.loginForm.loginTrialDescription.visibility = View.GONE
            b.loginForm.registerActionButton.visibility = View.GONE
            b.loginForm.krakenLoginTrialSidebar?.visibility = View.GONE
            b.loginForm.guideline?.setGuidelinePercent(1f)
        }

        b.loginForm.registerActionButton.setOnClickListener(::onGetStartedClicked)

        (requireDialog() as? ComponentDialog)?.onBackPressedDispatcher?.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (backPressFlow != LoginBackPressFlow.NONE) {
                        onBackPressed()
                    } else {
                        // Disable this callback and pass the back press on to the dialog
                        this.isEnabled = false
                        (requireDialog() as ComponentDialog).onBackPressedDispatcher.onBackPressed()
                    }
                }
            })
    }

    /**
     * Re-enables the buttons and hides the spinner that signIn turned on with showLoading(true).
     */
    fun reset() {
        showLoading(false)
    }


    /**
     * Accepts the custom login action id, IME_NULL (sent for a hardware Enter) and
     * IME_ACTION_DONE.
     */
    private fun isImeLoginAction(actionId: Int): Boolean {
        if ((actionId == R.integer.ime_action_login) || (actionId == EditorInfo.IME_NULL) || (actionId == EditorInfo.IME_ACTION_DONE)) {
            return true
        }
        return false
    }

    private fun switchToEmailUI() {
        countryFlagPicker?.visibility = View.GONE
    }

    /**
     * Runs on every keystroke that looks like a phone number, and each time it selects the country
     * from the app locale again before it shows the picker.
     */
    private fun switchToPhoneNumberUI() {
        context?.let {
            val locale = viewModel.getCurrentAppLocale(it)
            val countryCode = locale.country
            countryCode?.let {
                selectCountryCodeInPicker(it)
            }
        }

        countryFlagPicker?.let {
            it.visibility = View.VISIBLE
        }
    }

    /**
     * Allows digits, plus, parentheses, dot, hyphen and space, and needs at least two characters.
     * For example "(555) 1234" passes, while "5" and "555x" fail.
     */
    private fun isValidPhoneInput(input: String): Boolean {
        val phoneDigitPattern = "^[\\d+().\\- ]+$"
        return (input.matches(Regex(phoneDigitPattern)) && input.length > 1)
    }

    /**
     * Only three statuses get an inline error here. Every ShowError, whether mapped or not, is
     * logged as a sign-in failure with the status name and numeric value.
     */
    private fun handleInlineErrors(fragment: LoginDialogFragment, e: SdkAuthViewModel.Event.ShowError) {
        when (e.status) {
            CommonStatus.EMAIL_NOT_RECOGNIZED -> fragment.showStatusError(StatusCode.ERROR_UNRECOGNIZED_EMAIL)
            CommonStatus.INCORRECT_PASSWORD -> fragment.showStatusError(StatusCode.ERROR_INCORRECT_PASSWORD)
            CommonStatus.PHONE_NOT_RECOGNIZED -> fragment.showStatusError(StatusCode.NGP_LOGIN_INCORRECT_PHONE_NUMBER)
            else -> {}
        }
        Logger.INSTANCE.logEvent(
            SignedInFailedWithErrors(
                ErrorDetails(
                    e.status.statusCode.name,
                    e.status.statusCode.value.toString(),
                    true,
                    null,
                    null
                ),
                AuthType.password
            )
        )
    }

    /**
     * Receives the PhoneCode posted by the view model's country code, ignores null and passes the
     * id to the String overload.
     */
    private fun selectCountryCodeInPicker(countryCode: PhoneCode?) {
        countryCode?.let {
            selectCountryCodeInPicker(it.id)
        }
    }

    /**
     * Records navigation from the back button, lets the view model act on the configured flow,
     * then closes the dialog.
     */
    private fun onBackPressed() {
        Logger.INSTANCE.startSession(Navigate(AppView.backButton, AppView.login, null, null))
        viewModel.handleLoginBack(backPressFlow)
        dismiss()
    }

    /**
     * Undoes startRegistrationFlow. The trial views follow the registration flag, the sidebar is
     * always shown, and the disclaimer's learn-more link is wired back to the registration layout.
     */
    private fun showSignInViews(view: View) {
        emailContainer?.visibility = View.VISIBLE
        passwordContainer?.visibility = View.VISIBLE
        binding!!.loginForm.loginActionButton.visibility = View.VISIBLE
        binding!!.loginForm.loginTrialDivider.visibility = if (viewModel.enableRegistrationInLoginFlow) View.VISIBLE else View.GONE
        binding!!.loginForm.loginTrialDescription.visibility = if (viewModel.enableRegistrationInLoginFlow) View.VISIBLE else View.GONE
        binding!!.loginForm.registerActionButton.visibility = if (viewModel.enableRegistrationInLoginFlow) View.VISIBLE else View.GONE
        helpButton?.visibility = View.VISIBLE
        binding!!.loginForm.krakenLoginTrialSidebar?.visibility = View.VISIBLE
        if (viewModel.enableRegistrationInLoginFlow) {
            binding!!.loginForm.guideline?.setGuidelinePercent(0.54f)
        }
        signUpButton?.visibility = View.GONE
        recaptchaDisclaimer?.setupLearnMore(parentFragmentManager) { startRegistrationFlow() }
    }

    /**
     * Hides the whole credential form and both inline errors, shows only the sign-up button and
     * gives the layout the full width.
     */
    private fun startRegistrationFlow() {
        emailContainer?.visibility = View.GONE
        passwordContainer?.visibility = View.GONE
        binding!!.loginForm.loginActionButton.visibility = View.GONE
        binding!!.loginForm.loginTrialDivider.visibility = View.GONE
        binding!!.loginForm.loginTrialDescription.visibility = View.GONE
        binding!!.loginForm.registerActionButton.visibility = View.GONE
        helpButton?.visibility = View.GONE
        emailError?.visibility = View.GONE
        passwordError?.visibility = View.GONE
        signUpButton?.visibility = View.VISIBLE
        binding!!.loginForm.krakenLoginTrialSidebar?.visibility = View.GONE
        binding!!.loginForm.guideline?.setGuidelinePercent(1f)

        val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // A new View with no window is used when nothing has focus, so hideSoftInputFromWindow
        // still gets a view to read a token from.
        val currentFocus = activity?.currentFocus ?: View(context)
        inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
    }

    private fun onSignInClicked(view: View) {
        // The session is started and ended at once, so it records a single click.
        val sessionId = Logger.INSTANCE.startSession(Navigate(AppView.signInButton, AppView.login, null, null))
        Logger.INSTANCE.endSession(sessionId)
        // A short password gets the error border, focus and an accessibility hint here.
        // attemptLogin then repeats the length check and shows the password dialog.
        if (passwordInput?.text.toString().length < MIN_PASSWORD_CHARS) {
            passwordError?.visibility = View.VISIBLE
            passwordContainer?.setBackgroundResource(R.drawable.login_input_error_background)
            passwordContainer?.requestFocus()
            passwordInput?.accessibilityDelegate = object : View.AccessibilityDelegate() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.hintText = resources.getString(R.string.label_password_inline_error)
                }
            }
        }
        attemptLogin()
    }

    /**
     * Removing the transformation shows plain text, and putting PasswordTransformationMethod back
     * masks it again. Each branch moves the cursor to the end, since changing the transformation
     * can reset the selection.
     */
    private fun togglePasswordVisibility(view: View) {
        if (!passwordVisible) {
            passwordInput?.transformationMethod = null
            passwordInput?.text?.let { passwordInput?.setSelection(it.length) }
            passwordToggleText?.text = getString(R.string.login_password_hide_label)
            passwordVisible = true
        } else {
            passwordInput?.transformationMethod = PasswordTransformationMethod()
            passwordInput?.text?.let { passwordInput?.setSelection(it.length) }
            passwordToggleText?.text = getString(R.string.login_password_show_label)
            passwordVisible = false
        }
    }

    /**
     * Looking up the tag first stops a double tap from opening two selector dialogs.
     */
    private fun onCountryFlagClicked(view: View) {
        val activity = activity
        if (activity != null &&
            activity.supportFragmentManager.findFragmentByTag("CountrySelectorTakeoverDialogFragment") == null
        ) {
            // Prefers the country code already held by the view model and falls back to the
            // country of the app locale.
            val countryId = viewModel.currentCountryCode.value?.id
                ?: viewModel.getCurrentAppLocale(activity).country
            CountrySelectorTakeoverDialogFragment.newInstance(countryId)
                .show(activity.supportFragmentManager, "CountrySelectorTakeoverDialogFragment")
        }
    }

    private fun onGetStartedClicked(view: View) {
        val sessionId = Logger.INSTANCE.startSession(Navigate(AppView.getStartedButton, AppView.login, null, null))
        Logger.INSTANCE.endSession(sessionId)
        // dismiss() commits asynchronously, so the binding is still readable for the email lookup
        // on the next line.
        dismiss()
        viewModel.handleTrial(binding!!.loginForm.loginEmail.text?.toString())
    }

    /**
     * The player gate may show first when it is configured for the help page. openHelp runs after
     * it.
     */
    private fun onHelpClicked(view: View) {
        PlayerGateDialog.showIfConfigured(parentFragmentManager, PlayerGateLocation.SDK_HELP_PAGE) { openHelp() }
    }

    /**
     * While loading, the sign-in, register and help buttons are disabled, so the user cannot start
     * a second request.
     */
    private fun showLoading(enabled: Boolean) {
        binding!!.loginForm.loginActionButton.isEnabled = !enabled
        binding!!.loginForm.registerActionButton.isEnabled = !enabled
        helpButton?.isEnabled = !enabled
        loadingContainer?.visibility = if (enabled) View.VISIBLE else View.GONE
        loadingView?.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    /**
     * selectedCountry keeps the raw id. selectedCountryCode keeps the formatted phone code, and it
     * stays null while the countries list has not loaded or has no entry for countryCodeNo.
     */
    private fun selectCountryCodeInPicker(countryCodeNo: String) {
        selectedCountry = countryCodeNo
        val countryCodeMap = viewModel.countries.value
        // Matching ignores case, so "us" matches "US", and the first match wins. If the countries
        // list has not loaded, the result stays null.
        selectedCountryCode = countryCodeMap?.firstOrNull {
            countryCodeNo.equals(it.code, ignoreCase = true)
        }?.let {
            // A missing name or phone prefix becomes an empty string before formatting.
            PhoneCode(it.code, it.name?.value ?: "", it.phoneCodePrefix ?: "")
                .getFormattedCountryCode()
        }
        // The flag is updated even when the countries list has no entry for the id.
        countryFlagPicker?.updateFlag(countryCodeNo)
    }

    /**
     * Both checks always run, and focus goes to the last invalid field. For example, an empty
     * email with a 2-character password shows the password dialog, and focus then moves to the
     * email field.
     */
    private fun attemptLogin() {
        emailInput?.error = null
        passwordInput?.error = null

        var abort = false
        var focusView: View? = null
        val email = emailInput?.text.toString()
        emailText = email
        val passwordText = passwordInput?.text.toString()

        // Any password shorter than 4 characters fails, empty included. The dialog's
        // create-password button opens login help, and the try-again button has no action.
        if (StringUtils.isEmpty(passwordText) || passwordText.length < MIN_PASSWORD_CHARS) {
            passwordError?.text = getString(R.string.label_password_inline_error)
            focusView = passwordInput
            passwordInput?.let { it.hideSoftKeyboard() }
            abort = true
            (requireActivity() as SdkBaseActivity).displayServiceAgentDialog(
                    getString(R.string.label_password_required),
                    getString(R.string.description_password_required_to_play),
                    getString(R.string.error_cta_create_password),
                    { openLoginHelp() },
                    getString(R.string.error_cta_try_again),
                    null,
                    false)
        }

        // Only emptiness is checked here. The server decides whether an email or phone number is
        // recognized.
        if (StringUtils.isEmpty(email)) {
            abort = true
            emailError?.text = getString(R.string.invalid_email)
            focusView = emailInput
        }

        if (abort) {
            Log.i(TAG, "There was an error - skipping login and showing error msg")
            focusView?.requestFocus()
            return
        }

        // The player gate for sign-in may show first. signIn runs only through this callback.
        PlayerGateDialog.showIfConfigured(parentFragmentManager, PlayerGateLocation.SIGN_IN) {
            signIn(passwordText)
        }
    }

    private fun signIn(password: String) {
        signUpLabel?.setText(R.string.login_progress_signing_in)
        passwordInput?.let { it.hideSoftKeyboard() }
        showLoading(true)
        Log.i(TAG, "can we do recaptcha:${recaptchaManager?.canDoRecaptcha()}")
        // The login runs inside the recaptcha callback. The token, response time and error are all
        // passed on, so the view model decides what a recaptcha error means.
        recaptchaManager?.getRecaptcha(object : RecaptchaManager.RecaptchaResponseCallback {
            override fun onRecaptchaResponse(result: RecaptchaManager.RecaptchaResponse) {
                // emailText was set by attemptLogin before the gate let signIn run.
                viewModel.login(
                    LoginParams.NativeLoginParams(
                        emailText!!,
                        password,
                        selectedCountryCode,
                        selectedCountry,
                        false,
                        result.responseTime,
                        result.token,
                        result.error,
                        ImageSize.SIZE_320
                    )
                )
                // Closes the navigation timing once the login request has been handed to the view
                // model.
                QoeManager.getManager()?.navigationMetrics?.trackRender(activity as NetflixActivity, AppView.login, null, true, RenderCompletionReason.Canceled, false)
            }
        })
    }

    private fun onForgotPasswordClicked(view: View) {
        PlayerGateDialog.showIfConfigured(parentFragmentManager, PlayerGateLocation.RESET_PASSWORD) { openLoginHelp() }
    }

    /**
     * Opens the login help page in the in-app link activity under a new session key.
     */
    private fun openLoginHelp() {
        val activity = requireActivity()
        ExternalLinkActivity.startActivity(
            activity,
            LOGIN_HELP_URL,
            null, AppView.help, NetflixActivitySessionKeyGenerator.generate("openLoginHelp"))
    }

    private fun openHelp() {
        val activity = requireActivity()
        ExternalLinkActivity.startActivity(
            activity,
            "https://help.streaming.example/help?source=android",
            null, AppView.help, NetflixActivitySessionKeyGenerator.generate("openHelp"))
    }

    /**
     * Makes a screen reader announce the error message as the field's text and the field label as
     * its hint.
     */
    class LoginErrorAccessibilityDelegate(private val errorText: String, private val hintText: String) :
        View.AccessibilityDelegate() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.text = errorText
            info.hintText = hintText
        }
    }

    /**
     * Maps status codes to inline errors. Phone statuses also use the email field, because one
     * input takes both email and phone. Unmapped codes are only logged.
     */
    private fun showStatusError(status: StatusCode) {
        when (status) {
            StatusCode.ERROR_UNRECOGNIZED_EMAIL,
            StatusCode.ERROR_UNRECOGNIZED_CONSUMPTION,
            StatusCode.ERROR_UNRECOGNIZED_REDIRECT -> {
                showEmailError(R.string.error_account_not_found_email_inline)
            }
            StatusCode.ERROR_UNRECOGNIZED_PHONE,
            StatusCode.NGP_LOGIN_INCORRECT_PHONE_NUMBER -> {
                showEmailError(R.string.error_account_not_found_phone_inline)
            }
            StatusCode.ERROR_INCORRECT_PASSWORD -> {
                showPasswordError(R.string.error_incorrect_password_inline, R.string.login_password_label)
            }
            StatusCode.ERROR_ACCOUNT_PASSWORD_NOT_SET -> {
                showPasswordError(R.string.label_no_password_inline_error, R.string.login_password_label)
            }
            else -> {
                Log.d(TAG, "Unhandled Status code: ${status.name}")
            }
        }
    }

    /**
     * Besides the visible error and red border, it installs the accessibility delegate and moves
     * focus to the password field, so the error is announced.
     */
    private fun showPasswordError(errorTextId: Int, helpTextId: Int) {
        passwordError?.visibility = View.VISIBLE
        passwordContainer?.setBackgroundResource(R.drawable.login_input_error_background)
        passwordError?.setText(errorTextId)
        passwordInput?.accessibilityDelegate =
            LoginErrorAccessibilityDelegate(resources.getString(errorTextId), resources.getString(helpTextId))
        passwordInput?.requestFocus()
    }

    /**
     * Same pattern as showPasswordError, but for the email field, using the email-or-phone label
     * as the hint.
     */
    private fun showEmailError(errorTextId: Int) {
        emailError?.visibility = View.VISIBLE
        emailContainer?.setBackgroundResource(R.drawable.login_input_error_background)
        emailError?.setText(errorTextId)
        emailInput?.accessibilityDelegate = LoginErrorAccessibilityDelegate(
            resources.getString(errorTextId),
            resources.getString(R.string.login_email_or_phone_label)
        )
        emailInput?.requestFocus()
    }

    companion object {
        const val TAG = "LoginFragment_TAG"
        /**
         * Argument keys are prefixed with TAG so they do not clash with other keys in the same
         * bundle.
         */
        private const val ARG_KEY_FILL_IN_EMAIL = TAG + "ARG_KEY_FILL_IN_EMAIL"
        private const val ARG_KEY_FILL_IN_PWD = TAG + "ARG_KEY_FILL_IN_PWD"
        private const val ARG_KEY_BACK_PRESS_FLOW = TAG + "ARG_KEY_BACK_PRESS_FLOW"
        /**
         * Shared by the keystroke check, the sign-in click check and attemptLogin.
         */
        const val MIN_PASSWORD_CHARS = 4
        const val LOGIN_HELP_URL = "https://help.streaming.example/loginhelp?source=android"

        /**
         * The back-press flow is stored by its enum name. Null prefill values are stored as null
         * and read back as null.
         */
        fun newInstance(
            fillInEmail: String? = null,
            fillInPwd: String? = null,
            backPressFlow: LoginBackPressFlow = LoginBackPressFlow.NONE
        ): LoginDialogFragment {
            val fragment = LoginDialogFragment()
            val extras = Bundle()
            extras.putString(ARG_KEY_FILL_IN_EMAIL, fillInEmail)
            extras.putString(ARG_KEY_FILL_IN_PWD, fillInPwd)
            extras.putString(ARG_KEY_BACK_PRESS_FLOW, backPressFlow.name)
            fragment.arguments = extras
            return fragment
        }

        private fun getBackPressFlow(bundle: Bundle): LoginBackPressFlow {
            // Falls back to NONE when the key is absent. valueOf throws IllegalArgumentException
            // if the stored name is not a LoginBackPressFlow constant.
            val flowStr = bundle.getString(ARG_KEY_BACK_PRESS_FLOW, LoginBackPressFlow.NONE.name)
            return LoginBackPressFlow.valueOf(flowStr)
        }

        private fun getFillInEmail(bundle: Bundle): String? {
            return bundle.getString(ARG_KEY_FILL_IN_EMAIL)
        }

        private fun getFillInPwd(bundle: Bundle): String? {
            return bundle.getString(ARG_KEY_FILL_IN_PWD)
        }
    }
}
