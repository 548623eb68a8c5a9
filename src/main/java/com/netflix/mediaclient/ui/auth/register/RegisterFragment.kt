/*
 * Shows a registration dialog where the user enters an email and password, accepts consents and
 * submits them through the activity-scoped SdkAuthViewModel. onCreateView reads the arguments,
 * binds the layout, obtains the view model and subscribes to error events and country-code
 * changes; onViewCreated then observes registrationConfig, and each config passed to setupViews
 * drives the wiring of inputs, texts and consent checkboxes. Text watchers and checkbox listeners
 * all funnel into updateContinueButtonState, which gates the continue button. attemptRegistration
 * validates locally, swaps to the loading layout through showLoading and calls register with the
 * flow key. Server failures come back as ShowError events mapped to inline field errors, and reset
 * returns the form from the loading state.
 */
package com.netflix.mediaclient.ui.auth.register

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.apollographql.apollo.api.Optional
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.session.action.Navigate
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.extensions.hideSoftKeyboard
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.config.PlayerGateLocation
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.auth.RecaptchaManager
import com.netflix.mediaclient.ui.auth.RegisterBackPressFlow
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.mediaclient.ui.auth.login.phone.CountryFlagPicker
import com.netflix.mediaclient.ui.auth.login.phone.CountrySelectorTakeoverDialogFragment
import com.netflix.mediaclient.ui.auth.login.phone.PhoneCode
import com.netflix.mediaclient.ui.auth.parentalgate.PlayerGateDialog
import com.netflix.mediaclient.ui.widget.NetflixDialogFragment
import com.netflix.mediaclient.ui.widget.NetflixTextButton
import com.netflix.mediaclient.util.StringUtils
import com.netflix.mediaclient.util.UiUtils as TouchTargetUtils
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.ConsentViewBinding
import com.netflix.nfgsdk.databinding.RegisterLayoutBinding
import com.netflix.nfgsdk.internal.graphql.data.NgpRegistrationConfigurationMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.ModeFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupConsentInput
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields
import com.netflix.nfgsdk.internal.qoe.api.QoeManager
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import kotlinx.coroutines.launch

/**
 * Built through newInstance so that its arguments carry the back-press flow and optional email;
 * onCreateView dereferences the arguments with !!, so an instance with no arguments throws there.
 */
class RegisterFragment : NetflixDialogFragment() {
    /**
     * Tracks the show/hide toggle; false means the password is masked by
     * PasswordTransformationMethod.
     */
    private var passwordVisible = false
    /**
     * Written only by showLoading; while true, the system back callback neither notifies the view
     * model nor dismisses.
     */
    private var isSubmitting = false
    /**
     * These view references stay null until setupViews runs for the first config, so every use of
     * them is a null-safe call that does nothing before then.
     */
    private var loadingView: ProgressBar? = null
    private var rootView: View? = null
    private var buttonContainer: View? = null
    private var signingInLabel: TextView? = null

    private var emailInput: EditText? = null
    private var passwordInput: EditText? = null
    private var emailContainer: View? = null
    private var passwordContainer: View? = null
    private var countryPicker: CountryFlagPicker? = null
    private var passwordToggle: NetflixTextButton? = null
    private var errorText: TextView? = null
    private var emailErrorText: TextView? = null
    /**
     * The config last passed to setupViews; attemptRegistration reads the signup flowKey from it
     * when submitting.
     */
    private var registrationData: NgpRegistrationConfigurationMutation.Data? = null

    /**
     * Assigned in onCreateView, which runs before onViewCreated and before any listener that reads
     * it.
     */
    private lateinit var sdkAuthViewModel: SdkAuthViewModel
    /**
     * Set to null in onDestroyView; the many !! dereferences below assume the view is still alive.
     */
    private var viewBinding: RegisterLayoutBinding? = null

    /**
     * Id of the selected country, written by onCountryCodeChanged.
     */
    private var countryCode: String? = null

    /**
     * True when the config supplies a title text; it decides the title's visibility.
     */
    private var hasTitle = false

    private var hasSubtitle = false

    /**
     * Records the email last read by attemptRegistration, whether or not it passed validation.
     */
    private var stateMarker: String? = null
    /**
     * Default used until onCreateView replaces it from the arguments; passed to handleRegisterBack
     * on both back paths.
     */
    private var backPressFlow: RegisterBackPressFlow = RegisterBackPressFlow.BACK_TO_LOGIN

    // Consents that must be checked before the continue button is enabled
    private var consentItems: List<ModeFields.RegistrationConsent> = emptyList()
    /**
     * Checked state per consentKey for every consent shown, required or not; every entry is sent
     * with the registration, while only keys in consentItems gate the button.
     */
    private val consentStates: MutableMap<String, Boolean> = mutableMapOf()

    /**
     * Set in onPause and cleared in onResume; here it is only written to the log.
     */
    private var pausedFlag = false

    /**
     * Created in setupViews only when the fragment is attached to an activity.
     */
    private var recaptchaManager: RecaptchaManager? = null
    /**
     * Formatted country code of the selected country, or null when no loaded country matches.
     */
    private var countryLabel: String? = null


    /**
     * Dialog sizing and the view-model hookup happen here because onViewCreated and setupViews
     * rely on sdkAuthViewModel already being assigned.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val loginFragmentSavedValue = arguments?.getString(TAGARG_KEY_PREPOPULATE_EMAIL)
        backPressFlow = getBackPressFlow(arguments!!)
        // Navigation metrics for the registration view start before inflation, and onDestroyView
        // and a submit later record the render as Canceled.
        QoeManager.getManager()?.navigationMetrics
            ?.onNavigationStart(activity as NetflixActivity, AppView.registration, null)
        endNavigateSession()
        viewBinding = RegisterLayoutBinding.bind(
            inflater.inflate(R.layout.register_layout, container, false)
        )
        // A carried-over email is set with setTextKeepState and focus moves to the password field,
        // since the email is already filled.
        if (!loginFragmentSavedValue.isNullOrBlank()) {
            viewBinding?.registerForm?.emailInput?.setTextKeepState(loginFragmentSavedValue)
            viewBinding?.registerForm?.passwordInput?.requestFocus()
        }
        // Transparent window background so only the layout's own drawable frames the dialog.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setStyle(STYLE_NO_TITLE, 0)
        val hiltActivity = requireActivity()
        // Scoping the provider to the activity shares one SdkAuthViewModel instance with the
        // activity's other auth screens and keeps it alive beyond this fragment.
        sdkAuthViewModel = ViewModelProvider(
            hiltActivity,
            SdkAuthViewModelFactory(hiltActivity)
        )[SdkAuthViewModel::class.java]

        // Collection runs only while the fragment is at least STARTED and restarts on each return
        // to it; only ShowError events are handled here and every other event is ignored.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                sdkAuthViewModel.navigateTo.collect { event ->
                    if (event is SdkAuthViewModel.Event.ShowError) {
                        handleInlineErrors(event)
                    }
                }
            }
        }

        // Observed with the fragment as owner rather than viewLifecycleOwner, so updates can
        // arrive while no view exists; onCountryCodeChanged only touches null-safe fields.
        sdkAuthViewModel.currentCountryCode.observe(this) { phoneCode ->
            onCountryCodeChanged(phoneCode)
        }

        return viewBinding!!.root
    }

    /**
     * Dropping the binding releases the views; the render is then logged as Canceled for the
     * registration view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
        QoeManager.getManager()?.navigationMetrics
            ?.trackRender(activity as NetflixActivity, AppView.registration, null, true, RenderCompletionReason.Canceled, false)
    }

    override fun onPause() {
        super.onPause()
        pausedFlag = true
        Log.d(TAG, "Login is paused" + pausedFlag)
    }

    /**
     * Reapplies the transparent background and recomputes the button, since the text or consents
     * may have changed while the fragment was paused.
     */
    override fun onResume() {
        super.onResume()
        pausedFlag = false

        // Restore focus to the email input field when the fragment resumes
        emailInput?.requestFocus()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        updateContinueButtonState()
    }

    /**
     * registrationConfig is observed with viewLifecycleOwner, so each emission reruns setupViews
     * over the same binding. The back callback is tied to the fragment's lifecycle and is ignored
     * while a submit is in flight.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        sdkAuthViewModel.registrationConfig.observe(viewLifecycleOwner) { configQuery ->
            setupViews(configQuery)
        }
        (requireDialog() as ComponentDialog).onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    Log.d(
                        TAG,
                        " BackPressedCallback "
                    )
                    if (!isSubmitting) {
                        sdkAuthViewModel.handleRegisterBack(backPressFlow)
                        dismiss()
                    }
                }
            })
        // Same width call that showLoading(false) makes to restore the form layout after loading.
        setWidthPercent(90, 740)
    }

    /**
     * Reads the registration mode from the config; config!! throws if a null config is emitted,
     * but any missing part further down the chain leaves formFields null and the layout's default
     * texts in place.
     */
    private fun setupViews(config: NgpRegistrationConfigurationMutation.Data?) {
        registrationData = config
        val formFields = config!!.ngpSignupInit
            ?.signupFlowState
            ?.mode
            ?.modeFields
            ?.registrationMode
        emailInput = viewBinding!!.registerForm.emailInput
        passwordInput = viewBinding!!.registerForm.passwordInput
        emailContainer = viewBinding!!.registerForm.emailContainer
        passwordContainer = viewBinding!!.registerForm.passwordContainer
        val minTouchSize = resources.getDimensionPixelSize(R.dimen.accessibility_button_min_size)
        // Grows the tap area of each input to at least the accessibility minimum size taken from
        // resources.
        TouchTargetUtils.expandTouchArea(
            viewBinding!!.registerForm.emailInputLayout,
            viewBinding!!.registerForm.emailInput,
            minTouchSize
        )
        TouchTargetUtils.expandTouchArea(
            viewBinding!!.registerForm.passwordInputLayout,
            viewBinding!!.registerForm.passwordInput,
            minTouchSize
        )
        val formRoot = viewBinding!!.registerForm.root
        formRoot.minimumWidth = formRoot.resources.getDimensionPixelOffset(R.dimen.welcome_login_dialog_width)
        // The whole form acts as the button container and the loading container as rootView;
        // showLoading hides one while showing the other.
        buttonContainer = formRoot
        rootView = viewBinding!!.loadingContainer
        loadingView = viewBinding!!.root.findViewById(R.id.loading_view)
        signingInLabel = viewBinding!!.loadingText
        passwordToggle = viewBinding!!.registerForm.passwordToggle
        errorText = viewBinding!!.registerForm.passwordError
        emailErrorText = viewBinding!!.registerForm.emailError
        countryPicker = viewBinding!!.registerForm.countryFlagPicker
        // The lookup by tag stops a second tap from stacking another country selector on top of
        // one that is already showing.
        countryPicker?.setOnClickListener {
            val fragmentActivity = activity
            if (fragmentActivity != null && fragmentActivity.supportFragmentManager
                    .findFragmentByTag("CountrySelectorTakeoverDialogFragment") == null
            ) {
                // Prefer the selected country, fall back to the app locale
                val countryId = sdkAuthViewModel.currentCountryCode.value?.id
                    ?: sdkAuthViewModel.getCurrentAppLocale(fragmentActivity).country
                CountrySelectorTakeoverDialogFragment.newInstance(countryId)
                    .show(fragmentActivity.supportFragmentManager, "CountrySelectorTakeoverDialogFragment")
            }
        }

        emailInput?.requestFocus()
        // Sets the initial selected state by hand, because the focus listener below fires only on
        // later focus changes.
        emailContainer?.isSelected = emailInput?.hasFocus() == true
        emailInput?.setOnFocusChangeListener { _, hasFocus ->
            emailContainer?.isSelected = hasFocus
        }

        // Server-provided labels replace the layout's hints only when present.
        formFields?.email?.inputFields?.label?.value?.let {
            viewBinding!!.registerForm.emailInputLayout.hint = it
        }
        formFields?.password?.inputFields?.label?.value?.let {
            viewBinding!!.registerForm.passwordInputLayout.hint = it
        }

        passwordContainer?.isSelected = passwordInput?.hasFocus() == true
        passwordInput?.setOnFocusChangeListener { _, _ ->
            passwordContainer?.isSelected = passwordInput?.hasFocus() == true
        }

        emailInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (isValidEmail(emailInput?.text.toString())) {
                    emailErrorText?.visibility = View.GONE
                    emailContainer?.setBackgroundResource(R.drawable.login_input_background)
                }
                updateContinueButtonState()
            }
        })

        // Submits from the keyboard for the listed action ids, including IME_NULL and
        // IME_ACTION_DONE; returning true consumes the event, false leaves it to the default
        // handling.
        passwordInput?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            private fun isLoginAction(actionId: Int): Boolean {
                return actionId == R.integer.ime_action_login ||
                    actionId == EditorInfo.IME_NULL ||
                    actionId == EditorInfo.IME_ACTION_DONE
            }

            override fun onEditorAction(textView: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
                Log.i(TAG, "Editor action: $actionId, keyEvent: $keyEvent")
                if (isLoginAction(actionId)) {
                    attemptRegistration()
                    return true
                }
                return false
            }
        })

        passwordInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // The show/hide toggle appears only for non-blank text, so a password of six spaces
            // hides it even though text is present.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (isValidPassword(passwordInput?.text?.toString())) {
                    errorText?.visibility = View.GONE
                    passwordContainer?.setBackgroundResource(R.drawable.login_input_background)
                }
                if (!passwordInput?.text?.toString().isNullOrBlank()) {
                    passwordToggle?.visibility = View.VISIBLE
                } else {
                    passwordToggle?.visibility = View.GONE
                }
                updateContinueButtonState()
            }
        })

        // Removing the transformation shows plain text, restoring PasswordTransformationMethod
        // masks it again; both branches move the caret to the end and flip the button label.
        passwordToggle?.setOnClickListener {
            if (!passwordVisible) {
                passwordInput?.transformationMethod = null
                passwordInput?.text?.length?.let { passwordInput?.setSelection(it) }
                passwordToggle?.text = getString(R.string.login_password_hide_label)
                passwordVisible = true
            } else {
                passwordInput?.transformationMethod = PasswordTransformationMethod()
                passwordInput?.text?.length?.let { passwordInput?.setSelection(it) }
                passwordToggle?.text = getString(R.string.login_password_show_label)
                passwordVisible = false
            }
        }

        viewBinding!!.registerForm.continueButton.setOnClickListener {
            attemptRegistration()
        }
        // The help link is opened only after PlayerGateDialog.showIfConfigured calls back, and
        // only when an activity resolves the intent, which avoids the exception startActivity
        // throws when nothing handles it.
        viewBinding!!.registerForm.helpButton.setOnClickListener {
            PlayerGateDialog.showIfConfigured(
                activity?.supportFragmentManager,
                PlayerGateLocation.SDK_HELP_PAGE
            ) { _ ->
                val intent = Intent(Intent.ACTION_VIEW, helpUri)
                val fragmentActivity = activity
                if (fragmentActivity != null && intent.resolveActivity(fragmentActivity.packageManager) != null) {
                    startActivity(intent)
                }
            }
        }
        // Logs a Navigate session, then takes the same route as system back; the button sits
        // inside the form, which showLoading hides during a submit.
        viewBinding!!.registerForm.backButton.setOnClickListener {
            Logger.INSTANCE.startSession(
                Navigate(AppView.backButton, AppView.registration, null, null)
            )
            sdkAuthViewModel.handleRegisterBack(backPressFlow)
            dismiss()
        }

        recaptchaManager = activity?.let { RecaptchaManager(it) }

        // Visibility follows whether the config supplies text; a missing title or subtitle hides
        // its view instead of leaving it empty.
        hasTitle = formFields?.title?.textFields?.text != null
        hasSubtitle = formFields?.description?.textFields?.text != null
        viewBinding!!.registerForm.titleText.visibility = if (hasTitle) View.VISIBLE else View.GONE
        formFields?.title?.textFields?.text?.let {
            viewBinding!!.registerForm.titleText.text = it
        }
        viewBinding!!.registerForm.subtitleText.visibility = if (hasSubtitle) View.VISIBLE else View.GONE
        formFields?.description?.textFields?.text?.let {
            viewBinding!!.registerForm.subtitleText.text = it
        }
        formFields?.submit?.label?.textFields?.text?.let {
            viewBinding!!.registerForm.continueButton.text = it
        }

        // Footer lines are joined with StringUtils.SEPARATOR, so lines "A" and "B" become "A", the
        // separator, then "B"; an empty or missing list hides the legal text.
        viewBinding!!.registerForm.legalText.visibility =
            if (!formFields?.footerLines.isNullOrEmpty()) View.VISIBLE else View.GONE
        formFields?.footerLines?.let { legalTexts ->
            viewBinding!!.registerForm.legalText.text = legalTexts
                .map { it.textFields.text }
                .joinToString(StringUtils.SEPARATOR)
        }

        // The link is shown only when a privacy URL is present and, like help, opens only if some
        // activity resolves it.
        val learnMoreUrl = formFields?.privacyStatementURL
        if (learnMoreUrl != null) {
            viewBinding!!.registerForm.learnMoreLink.visibility = View.VISIBLE
            viewBinding!!.registerForm.learnMoreLink.setOnClickListener {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(learnMoreUrl))
                val fragmentActivity = activity
                if (fragmentActivity != null && intent.resolveActivity(fragmentActivity.packageManager) != null) {
                    startActivity(intent)
                }
            }
        } else {
            viewBinding!!.registerForm.learnMoreLink.visibility = View.GONE
        }

        // Every consent gets a checkbox and an entry in consentStates, but only required ones
        // enter consentItems. The checked state is set before the listener is attached, so seeding
        // does not fire it, and the map entry is seeded by hand just below.
        val consents = formFields?.consents
        if (consents != null && consents.isNotEmpty()) {
            viewBinding!!.registerForm.consentContainer.visibility = View.VISIBLE
            consentItems = consents.filter { it.consentFields.required }
            for (consent in consents) {
                val itemBinding = ConsentViewBinding.inflate(layoutInflater)
                val itemRoot = itemBinding.root
                itemBinding.consentCheckbox.isChecked = consent.consentFields.isPreChecked
                // The consent key in the tag lets the shared listener find the right map entry.
                itemBinding.consentCheckbox.tag = consent.consentFields.consentKey
                itemBinding.consentCheckbox.setOnCheckedChangeListener { button, isChecked ->
                    consentStates[button.tag as String] = isChecked
                    updateContinueButtonState()
                }
                consentStates[consent.consentFields.consentKey] = consent.consentFields.isPreChecked
                itemBinding.consentText.text = consent.consentFields.label?.textFields?.text
                viewBinding!!.registerForm.consentContainer.addView(itemRoot)
            }
            // Recomputes once after seeding; with one required consent not pre-checked, the button
            // stays disabled until it is ticked.
            updateContinueButtonState()
        } else {
            viewBinding!!.registerForm.consentContainer.visibility = View.GONE
        }
    }

    /**
     * A null status falls back to GENERIC_ERROR; only three statuses produce an inline error, but
     * every event, mapped or not, is logged as an identity ErrorOccurred with the status code's
     * name and numeric value.
     */
    private fun handleInlineErrors(event: SdkAuthViewModel.Event.ShowError) {
        val status: Status = event.status ?: CommonStatus.GENERIC_ERROR
        if (CommonStatus.UNRECOGNIZED_EMAIL == status) {
            showInlineError(StatusCode.ERROR_UNRECOGNIZED_EMAIL)
        } else if (CommonStatus.INCORRECT_PASSWORD == status) {
            showInlineError(StatusCode.ERROR_INCORRECT_PASSWORD)
        } else if (CommonStatus.INCORRECT_PHONE_NUMBER == status) {
            showInlineError(StatusCode.NGP_LOGIN_INCORRECT_PHONE_NUMBER)
        }
        Logger.INSTANCE.logEvent(
            ErrorOccurred(
                null,
                ErrorType.identity,
                null,
                ErrorDetails(
                    status.getStatusCode().name,
                    status.getStatusCode().getValue().toString(),
                    null,
                    null,
                    null
                ),
                NetflixPlatformProvider.gamePlaySessionId,
                NetflixPlatformProvider.gameSdkType,
                null
            )
        )
    }

    /**
     * Email and phone lookup failures are all shown on the email field, the form's only identifier
     * input; password failures go to the password field, and each case moves focus to the field it
     * marks.
     */
    private fun showInlineError(code: StatusCode) {
        when (code) {
            StatusCode.ERROR_UNRECOGNIZED_EMAIL,
            StatusCode.ERROR_UNRECOGNIZED_CONSUMPTION,
            StatusCode.ERROR_UNRECOGNIZED_REDIRECT -> {
                showEmailError(getString(R.string.error_account_not_found_email_inline))
                emailInput?.requestFocus()
            }
            StatusCode.ERROR_UNRECOGNIZED_PHONE -> {
                showEmailError(getString(R.string.error_account_not_found_phone_inline))
                emailInput?.requestFocus()
            }
            StatusCode.ERROR_INCORRECT_PASSWORD,
            StatusCode.ERROR_ACCOUNT_PASSWORD_NOT_SET -> {
                showPasswordError(getString(R.string.error_incorrect_password_inline))
                passwordInput?.requestFocus()
            }
            StatusCode.NGP_LOGIN_INCORRECT_PHONE_NUMBER -> {
                showEmailError(getString(R.string.error_account_not_found_phone_inline))
                emailInput?.requestFocus()
            }
            else -> Log.d(TAG, "Unhanlded Status code: " + code.name)
        }
    }

    /**
     * While loading, the window shrinks to wrap its content and the form is swapped for the
     * spinner; passing false restores the width and shows the form again.
     */
    private fun showLoading(loading: Boolean) {
        isSubmitting = loading
        if (isSubmitting) {
            dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            setWidthPercent(90, 740)
        }

        rootView?.visibility = if (isSubmitting) View.VISIBLE else View.GONE

        loadingView?.visibility = if (isSubmitting) View.VISIBLE else View.GONE
        buttonContainer?.visibility = if (isSubmitting) View.GONE else View.VISIBLE
    }

    /**
     * Only emptiness is checked here; format and length are validated later in
     * attemptRegistration. For example, email "a" and password "b" with no required consents
     * enable the button, since all over an empty list is true.
     */
    private fun updateContinueButtonState() {
        val emailInputValue = emailInput?.text
        val passwordInputValue = passwordInput?.text
        val emailOrPasswordEmpty = emailInputValue.isNullOrBlank() || passwordInputValue.isNullOrBlank()

        // Check if all required consent checkboxes are checked
        val allConsentsChecked = consentItems.all { ui ->
            val id = ui.consentFields.consentKey
            consentStates[id] == true
        }

        // Continue button is enabled only if email and password are filled AND all required consents are checked
        viewBinding!!.registerForm.continueButton.isEnabled = !emailOrPasswordEmpty && allConsentsChecked
    }

    /**
     * Password is checked before email, so when both are invalid focusView ends on the email
     * field, the first one in the form. Only a valid pair reaches the server call.
     */
    private fun attemptRegistration() {
        emailInput?.error = null
        passwordInput?.error = null

        // If the input is null, toString on the null text yields "null", which fails the email
        // pattern; the same for the password gives a length of 4, below the range.
        val email = emailInput?.text.toString()
        stateMarker = email
        val password = passwordInput?.text.toString()
        var focusView: View? = null
        var cancel = false

        // Check for a valid password.
        if (!isValidPassword(password)) {
            val msg = getString(R.string.label_password_inline_error_2)
            showPasswordError(msg)

            focusView = passwordInput
            cancel = true
        }
        if (!isValidEmail(email)) {
            showEmailError(
                getString(R.string.invalid_email_2)
            )
            focusView = emailInput
            cancel = true
        }

        if (cancel) {
            // There was an error; don't attempt registration and focus the first
            // form field with an error.
            Log.e(
                TAG,
                "There was an error - skipping registration and showing error msg"
            )
            focusView?.requestFocus()
        } else {

            // Start fullscreen loading when registration starts
            signingInLabel?.setText(R.string.login_progress_signing_in)
            // The label and loading state are shown before the network call; reset is what hides
            // them again.
            signingInLabel?.visibility = View.VISIBLE
            passwordInput?.let {
                it.hideSoftKeyboard()
            }
            showLoading(true)

            // Each field is present when non-null; the consent list holds every consentStates
            // entry, optional ones included.
            val parameter =
                NGPSignupRegistrationInputFields(
                    Optional.presentIfNotNull(email),
                    Optional.presentIfNotNull(password),
                    Optional.presentIfNotNull(
                        consentStates.map { (id, checked) ->
                            NGPSignupConsentInput(id, checked)
                        }
                    )
                )

            // The flow key from the current config identifies the signup session; without one, the
            // form is restored through reset instead of calling register.
            val token = registrationData
                ?.ngpSignupInit
                ?.signupFlowState
                ?.flowKey
            if (token != null) {
                val session = Logger.INSTANCE.startSession(
                    Navigate(AppView.nextButton, AppView.registration, null, null)
                )
                // The Navigate session id is stored in NextButtonSessionIdHolder for code outside
                // this class to read.
                NextButtonSessionIdHolder.sessionId = session
                sdkAuthViewModel.register(token, parameter)
                QoeManager.getManager()?.navigationMetrics
                    ?.trackRender(activity as NetflixActivity, AppView.registration, null, true, RenderCompletionReason.Canceled, false)
            } else {
                reset()
            }
        }
    }

    /**
     * The accessibility delegate makes screen readers announce the error message, with the field's
     * hint as the hint text.
     */
    private fun showEmailError(message: String) {
        val hint = viewBinding!!.registerForm.emailInputLayout.hint?.toString() ?: ""
        emailErrorText?.text = message
        emailErrorText?.visibility = View.VISIBLE
        emailContainer?.setBackgroundResource(R.drawable.login_input_error_background)
        emailInput?.setAccessibilityDelegate(LoginErrorAccessibilityDelegate(message, hint))
    }

    /**
     * Uses the fixed password label string as the accessibility hint rather than the layout's
     * hint, which may have come from the server.
     */
    private fun showPasswordError(message: String) {
        val passwordLabel = getString(R.string.login_password_label)
        errorText?.text = message
        errorText?.visibility = View.VISIBLE
        passwordContainer?.setBackgroundResource(R.drawable.login_input_error_background)
        passwordInput?.setAccessibilityDelegate(LoginErrorAccessibilityDelegate(message, passwordLabel))
    }

    /**
     * A null code is ignored. The country is matched case-insensitively, so "us" matches "US";
     * countryLabel becomes null when the list is unloaded or has no match, but the flag is updated
     * either way.
     */
    private fun onCountryCodeChanged(uiMessage: PhoneCode?) {
        val metric = uiMessage ?: return
        val id = metric.id
        countryCode = id
        val countries = sdkAuthViewModel.countries?.value
        countryLabel = countries
            ?.firstOrNull { id.equals(it.code, ignoreCase = true) }
            ?.let { country ->
                country.code.let { countryId ->
                    PhoneCode(
                        countryId,
                        country.name?.value ?: "",
                        country.phoneCodePrefix ?: ""
                    ).getFormattedCountryCode()
                }
            }
        countryPicker?.updateFlag(id)
    }


    /**
     * Replaces the node's reported text with the error, so accessibility services read the error
     * instead of what was typed.
     */
    class LoginErrorAccessibilityDelegate(
        private val errorText: String,
        private val hintText: String
    ) : View.AccessibilityDelegate() {
        override fun onInitializeAccessibilityNodeInfo(v: View, info: AccessibilityNodeInfo) {
            super.onInitializeAccessibilityNodeInfo(v, info)
            info.text = errorText
            info.hintText = hintText
        }
    }


    companion object {
        const val TAG = "RegisterFragment_TAG"
        private const val TAGARG_KEY_PREPOPULATE_EMAIL = "RegisterFragment_TAGARG_KEY_PREPOPULATE_EMAIL"
        private const val TAGARG_KEY_BACK_PRESS_FLOW = "RegisterFragment_TAGARG_KEY_BACK_PRESS_FLOW"
        /**
         * Opened by the help button through an ACTION_VIEW intent.
         */
        private val helpUri: Uri = Uri.parse("http://help.example/help?source=android")
        /**
         * Inclusive bounds: lengths 6 and 60 pass, 5 and 61 fail.
         */
        val validPasswordLengthRange: IntRange = 6..60

        /**
         * The flow is stored by enum name and read back by getBackPressFlow; a null email leaves
         * the form empty.
         */
        fun newInstance(
            backPressFlow: RegisterBackPressFlow,
            prepopulateEmail: String?
        ): RegisterFragment {
            val fragment = RegisterFragment()
            val args = Bundle()
            args.putString(TAGARG_KEY_BACK_PRESS_FLOW, backPressFlow.name)
            args.putString(TAGARG_KEY_PREPOPULATE_EMAIL, prepopulateEmail)
            fragment.arguments = args
            return fragment
        }

        /**
         * The blank check runs before the platform email pattern, so "   " fails without reaching
         * the matcher.
         */
        internal fun isValidEmail(email: String?): Boolean {
            return email != null && email.isNotBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
        }

        /**
         * Six spaces have a valid length but are rejected by isNotBlank.
         */
        internal fun isValidPassword(password: String?): Boolean {
            return password != null && password.isNotBlank() && password.length in validPasswordLengthRange
        }

        /**
         * Falls back to BACK_TO_LOGIN when the key is absent; valueOf throws
         * IllegalArgumentException for a stored name that matches no constant.
         */
        private fun getBackPressFlow(args: Bundle): RegisterBackPressFlow {
            val name =
                args.getString(TAGARG_KEY_BACK_PRESS_FLOW, RegisterBackPressFlow.BACK_TO_LOGIN.name)
            return RegisterBackPressFlow.valueOf(name)
        }
    }

    /**
     * Hides the signing-in label and returns the dialog from the loading layout to the form;
     * attemptRegistration calls it when no flow key is available.
     */
    fun reset() {
        signingInLabel?.visibility = View.GONE
        showLoading(false)
    }
}
