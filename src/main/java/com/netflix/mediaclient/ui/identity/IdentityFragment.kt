/*
 * Runs the screen where a player creates or edits their public game handle. The view model
 * supplies the profile, suggested handles, tooltip requests and server results through observed
 * streams, and each stream is handled by its own method here. Each edit of the text field is
 * checked locally for length, characters and sameness with the saved handle, and only then sent to
 * the view model for an availability check; `isWaitingForInput` and a one-second job mark a check
 * that got no answer, so `onNetworkChange` can retry it. Submitting sends the handle, and
 * `onSetHandleResult` either finishes the activity with `RESULT_OK` or shows an error dialog and
 * reports the error.
 */
package com.netflix.mediaclient.ui.identity

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.compose.ui.unit.Dp
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.netflix.android.widgetry.utils.compose.ComposeViewOverlayManager
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.event.discrete.Selected
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.cl.DefaultClLogger
import com.netflix.games.cl.ErrorReporter
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.identity.interstitial.InterstitialDialogFragment
import com.netflix.mediaclient.ui.widget.tooltip.HawkinsTooltip
import com.netflix.mediaclient.ui.widget.tooltip.showTooltip
import com.netflix.mediaclient.util.CompositeMetricsCollector
import com.netflix.mediaclient.util.StringUtils
import com.netflix.mediaclient.util.StatefulSystemMetricsCollector
import com.netflix.mediaclient.util.BaseBounds
import com.netflix.mediaclient.util.StatusCodeFormatter
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.IdentityFragmentBinding
import com.netflix.nfgsdk.internal.playeridentity.IdentityStatus as HandleResultCode
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import com.netflix.nfgsdk.internal.qoe.api.navigation.endNavigationLevelSession
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class IdentityFragment : NetflixFragment() {
    private val clLogger = DefaultClLogger()

    /**
     * Reports errors through the `clLogger` created above.
     */
    private val logger = ErrorReporter(clLogger)
    /**
     * Set in `onCreateView` and scoped to the activity, so every method that uses it must run
     * after view creation.
     */
    private lateinit var viewModel: IdentityViewModel
    /**
     * Timer job from the most recent availability check; an availability result cancels it before
     * it can set `isWaitingForInput`.
     */
    private var handleCheckJob: Job? = null

    lateinit var binding: IdentityFragmentBinding
    /**
     * True only for a fresh creation, so the profile's saved handle fills the field once and never
     * overwrites text restored from saved state.
     */
    private var isFirstLoad = true
    private var userProfile: UserProfile? = null
    /**
     * True when the profile has no handle yet; it picks the create or edit mode for `setHandle`,
     * the suggestion request and the learn-more log event.
     */
    private var isCreatingHandle = false
    private lateinit var overlayManager: ComposeViewOverlayManager
    /**
     * Set true when the text changes and by the timer, and set false once a change has been
     * handled; `onNetworkChange` retries the check only while it is true.
     */
    var isWaitingForInput = false

    val availabilityCheckTimeout = 1.seconds

    override fun onSaveInstanceState(outState: Bundle) {
        // Hands the current text to the view model before the superclass saves state, because a
        // recreated fragment skips loading the profile's handle into the field.
        viewModel.updateEditTextFieldForStateRestore(binding.handleInputField.text.toString())
        super.onSaveInstanceState(outState)
    }

    /**
     * Writes the text to the separate helper view, and sets exactly one of `helperText` and
     * `error` on the layout so the two styles never show together.
     */
    private fun setHelperOrErrorText(text: String, isError: Boolean) {
        binding.handleHelperText.text = text
        if (isError) {
            binding.handleTextInputLayout.helperText = null
            binding.handleTextInputLayout.error = text
        } else {
            binding.handleTextInputLayout.helperText = text
            binding.handleTextInputLayout.error = null
        }
    }

    /**
     * The side padding is always 16dp. An empty, unfocused field gets 2dp on top and 8dp below,
     * and any other field gets 8dp on top and 2dp below. Values are converted with the system
     * display density and truncated, so at density 2.625, 16dp becomes 42px, 8dp becomes 21px and
     * 2dp (5.25) becomes 5px.
     */
    private fun updateTextInputPadding(isEmpty: Boolean, hasFocus: Boolean) {

        if (isEmpty && !hasFocus) {
            binding.handleTextInputLayout.setPadding(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f,
                    Resources.getSystem().displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    2f,
                    Resources.getSystem().displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f,
                    Resources.getSystem().displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    8f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            )
        } else {
            binding.handleTextInputLayout.setPadding(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f,
                    Resources.getSystem().displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    8f,
                    Resources.getSystem().displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f,
                    Resources.getSystem().displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    2f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            )
        }

    }

    /**
     * Null events and event types not listed here are ignored.
     */
    private fun handleEvent(event: IdentityViewModel.Event?) {
        when (event) {
            is IdentityViewModel.Event.HandleAvailabilityResult -> {
                // An answer arrived, so the timer must not later mark the field as waiting.
                handleCheckJob?.cancel()
                // A null status leaves the UI in the pending state set by `onHandleTextChanged`.
                event.status?.let { result ->
                    when (result.status) {
                        // Network and server failures use HIDE_ERROR: no red styling, and the
                        // submit button stays enabled so the user can still try to save.
                        HandleResultCode.NetworkError,
                        HandleResultCode.ServerUnavailableError,
                        HandleResultCode.ServerInternalError -> {
                            setHandleCheckError(
                                result,
                                IdentityViewModel.HandleCheckError.HIDE_ERROR
                            )
                        }
                        HandleResultCode.ValidationError -> {
                            setHandleCheckError(
                                result,
                                IdentityViewModel.HandleCheckError.INVALID_CHAR
                            )
                        }
                        HandleResultCode.Ok -> {
                            setAvailable()

                        }
                        // Every other non-OK status, including Unknown and throttling, is shown as
                        // "not available" unless the server sent its own message.
                        HandleResultCode.Unknown,
                        HandleResultCode.ModerationError,
                        HandleResultCode.UnavailableError,
                        HandleResultCode.NoMoreSuggestHandlesError,
                        HandleResultCode.ThrottledError -> {
                            setHandleCheckError(
                                result,
                                IdentityViewModel.HandleCheckError.NOT_AVAILABLE
                            )
                        }
                    }
                }
            }
            is IdentityViewModel.Event.SetHandleResult -> {
               onSetHandleResult(event.status)
            }
            else -> {}
        }
    }

    /**
     * The pending look after an edit: empty helper text, neutral border and a disabled submit
     * button until a result enables it.
     */
    private fun setUnavailableState(){
        setHelperOrErrorText("", false)
        binding.handleHelperText.setTextColor(resources.getColor(R.color.primary_text_color, null))
        binding.handleEntryContainer.setBackgroundResource(R.drawable.handle_input_text_background)
        binding.loadingView?.visibility = View.GONE
        binding.handleCreationButton.isEnabled = false
    }

    /**
     * Reverses what `onSubmitClicked` did to the button and the loading indicator, then branches
     * on the status. A null result only restores the button.
     */
    private fun onSetHandleResult(result: SetHandleRequest.Result?) {
        binding.handleCreationButton.isEnabled = true
        binding.loadingIndicator.visibility = View.GONE
        binding.handleCreationButton.textScaleX = 1.0f
        result?.let {
            when (it.status) {
                HandleResultCode.Ok -> {
                    // A successful save ends the activity with `RESULT_OK` and an empty intent.
                    val intent = Intent()
                    activity?.setResult(Activity.RESULT_OK, intent)
                    activity?.finish()
                }
                HandleResultCode.NetworkError -> {
                    val dialogTitle = getString(R.string.error_no_network_title)
                    val dialogMessage = getString(R.string.error_no_network_message)
                    showErrorDialog(dialogTitle, dialogMessage)
                    logger.report(ErrorType.network, "error_set_handle_no_network", CommonStatus.NO_CONNECTIVITY, true)
                }
                HandleResultCode.ServerUnavailableError,
                HandleResultCode.ServerInternalError -> {

                    val dialogTitle = getString(R.string.error_login_failure_unknown_title)
                    val dialogMessage = getString(R.string.error_login_failure_unknown_message)
                    showErrorDialog(dialogTitle, dialogMessage)
                    logger.report(ErrorType.network, "error_set_handle_server_unavailable", CommonStatus.RESPONSE_ERROR, true)
                }
                else -> {
                    // For all other statuses the dialog text comes from the server's alert when
                    // present, otherwise from generic strings. The dialog is shown only when the
                    // host is a `NetflixActivity`, but the error is reported in either case.
                    val errorDetails = it.alert
                    if (activity is NetflixActivity) {
                        val title = errorDetails?.title?.localizedStringFields?.value
                            ?: getString(R.string.handle_error_dialog_title)
                        var message =
                            errorDetails?.message?.localizedStringFields?.value
                                ?: getString(R.string.handle_error_dialog_message_generic)

                        var statusCode: StatusCode? = null
                        // Only these three server codes are recognised; any other code, or no
                        // alert at all, leaves `statusCode` null so no code is added to the
                        // message.
                        when (errorDetails?.errorCode?.toInt()) {
                            StatusCode.PUBLIC_HANDLE_REGEX_VALIDATION_ERROR.getValue() -> {
                                statusCode =
                                    StatusCode.PUBLIC_HANDLE_REGEX_VALIDATION_ERROR
                            }
                            StatusCode.PUBLIC_HANDLE_MODERATION_ERROR.getValue() -> {
                                statusCode = StatusCode.PUBLIC_HANDLE_MODERATION_ERROR
                            }
                            StatusCode.PUBLIC_HANDLE_UNAVAILABLE_ERROR.getValue() -> {
                                statusCode = StatusCode.PUBLIC_HANDLE_UNAVAILABLE_ERROR
                            }
                        }

                        if (statusCode != null) {
                            // For a recognised code, the message becomes the server or generic
                            // text, then `StringUtils.SEPARATOR`, then the formatted code in the
                            // `error_code` string.
                            message += StringUtils.SEPARATOR + getString(
                                R.string.error_code,
                                StatusCodeFormatter.formatErrorCode(statusCode)
                            )
                        }

                        val dialogPositiveButton = errorDetails?.dismissAction?.label
                            ?.localizedStringFields?.value ?: getString(
                            R.string.label_ok)

                        (activity as NetflixActivity).displayServiceAgentDialog(
                            title,
                            message,
                            dialogPositiveButton,
                            {},
                            true
                        )
                    }

                    // With no server code, the report uses the value of `StatusCode.UNKNOWN` as a
                    // string.
                    val clCode = it.alert?.errorCode
                        ?: StatusCode.UNKNOWN.getValue()
                            .toString()
                    logger.reportError(ErrorType.network, "error_set_handle_server_other", clCode)
                }
            }
        }
    }

    /**
     * Checks run in a fixed order and the first match wins: empty, shorter than `minLength`,
     * longer than `maxLength`, failing the regex, same as the saved handle, and only then a
     * network check. If `minLength` were 3, typing "ab" (length 2) would stop at the too-short
     * branch and send no request.
     */
    private fun onHandleTextChanged(newText: String) {

        // The counter shows the current length, not a count of characters left.
        val remainingCharacters = getString(R.string.handle_character_counter, newText.length.toString())
        binding.handleTextCounter.text = remainingCharacters

        // Any earlier suggestion or availability request is cancelled first, so a late answer
        // cannot overwrite the result for newer text.
        viewModel.cancelSuggestHandleJob()
        viewModel.cancelHandleAvailabilityCheck()

        if (newText.isEmpty()) {
            viewModel.cancelHandleAvailabilityCheck()
            setUnavailableState()
        } else if (newText.isNotEmpty() && newText.length < viewModel.minLength) {
            viewModel.startValidateInputCLSession()

            // The local validation failure is built as a server-style result carrying the regex
            // validation code, so the same error display and logging session handle it.
            val result = CheckHandleAvailabilityRequest.Result(
                HandleResultCode.ValidationError,
                viewModel.createAlertFieldsWithErrorCodeForCL(StatusCode.PUBLIC_HANDLE_REGEX_VALIDATION_ERROR.getValue()
                    .toString())
            )

            setHandleCheckError(result, IdentityViewModel.HandleCheckError.TOO_SHORT_COUNT)
            viewModel.endValidateInputCLSession(result)
            isWaitingForInput = false

            // This branch clears the waiting flag itself and returns early; every other branch
            // clears it at the end of the method.
            return

        } else if (newText.length > viewModel.maxLength) {
            val result = CheckHandleAvailabilityRequest.Result(
                HandleResultCode.ValidationError,
                viewModel.createAlertFieldsWithErrorCodeForCL(StatusCode.PUBLIC_HANDLE_REGEX_VALIDATION_ERROR.getValue()
                    .toString())
            )

            viewModel.startValidateInputCLSession()
            setHandleCheckError(result, IdentityViewModel.HandleCheckError.MAX_COUNT_EXCEEDED)
            viewModel.endValidateInputCLSession(result)
        } else if (!viewModel.regex.matches(newText)) {

            val result = CheckHandleAvailabilityRequest.Result(
                HandleResultCode.ValidationError,
                viewModel.createAlertFieldsWithErrorCodeForCL(StatusCode.PUBLIC_HANDLE_REGEX_VALIDATION_ERROR.getValue()
                    .toString())
            )

            viewModel.startValidateInputCLSession()
            setHandleCheckError(result, IdentityViewModel.HandleCheckError.INVALID_CHAR)
            viewModel.endValidateInputCLSession(result)

        } else if (userProfile?.fullHandle
                ?.equals(newText, true) == true
        ) { // no request if its the same.
            // Matching ignores case, so re-entering the current handle in any case counts as
            // available without a request.
            setAvailable()
        } else {
            // The button stays disabled through `setUnavailableState` until `handleEvent` receives
            // the availability answer.
            handleCheckJob?.cancel()
            setUnavailableState()
            handleCheckJob = viewLifecycleOwner.lifecycleScope.launch {
                // Without an answer in time, a network change retries the check
                delay(availabilityCheckTimeout)
                isWaitingForInput = true
            }
            viewModel.checkHandleAvailability(newText)
        }

        // Cleared at once after the request starts; the timer job sets it again only if no answer
        // comes within `availabilityCheckTimeout`.
        isWaitingForInput = false
    }

    private fun suggestHandleClicked(view: View) {

        // A user tap passes true as the first argument, while the automatic request in
        // `onProfileChanged` passes false.
        viewModel.suggestHandle(true, isCreatingHandle)
    }

    /**
     * ENABLED shows an active button and DISABLED shows an inactive one. NOT_AVAILABLE and a null
     * state both hide the button.
     */
    private fun onSuggestHandleStateChanged(button: AppCompatImageButton, state: IdentityViewModel.SuggestHandleState?) {
        when (state) {
            IdentityViewModel.SuggestHandleState.ENABLED -> {
                button.isEnabled = true
                button.visibility = View.VISIBLE
            }

            IdentityViewModel.SuggestHandleState.DISABLED -> {
                button.isEnabled = false
                button.visibility = View.VISIBLE
            }

            IdentityViewModel.SuggestHandleState.NOT_AVAILABLE -> {
                button.isEnabled = false
                button.visibility = View.GONE
            }

            else -> {
                button.isEnabled = false
                button.visibility = View.GONE
            }
        }
    }

    /**
     * Runs on every profile emission. The handle decides create mode, the button label and the
     * title, and the description falls back to creation text with an empty name when the profile
     * is null.
     */
    private fun onProfileChanged(profile: UserProfile?) {
        userProfile = profile
        profile?.let { user ->
            isCreatingHandle = user.fullHandle.isNullOrEmpty()
            // On the first call the text watcher is attached further down, after this `setText`,
            // so filling in the saved handle does not start an availability check by itself.
            if (isFirstLoad) {
                binding.handleInputField.setText(user.fullHandle)
                updateTextInputPadding(
                    (user.fullHandle.isNullOrEmpty()), false
                )
                // A profile with no handle asks for a suggestion straight away; a profile with a
                // handle only turns the suggest button on.
                if (user.fullHandle.isNullOrEmpty()) {
                    isCreatingHandle = true
                    viewModel.suggestHandle(false, true)
                } else {
                    isCreatingHandle = false
                    viewModel.enableSuggestHandle()
                }
                isFirstLoad = false
            }

            binding.handleCreationButton.text =
                if (!user.fullHandle
                        .isNullOrEmpty()
                ) getText(R.string.manage_handle_save_button) else getText(
                    R.string.handle_creation_button_text
                )


            val titleText = if (!user.fullHandle
                    .isNullOrEmpty()
            ) getText(R.string.manage_game_handle_title) else getText(
                R.string.create_game_handle_title
            )
            binding.handleTitle.contentDescription = titleText
            binding.handleTitle.text = titleText
        }

        val descriptionTextResourceId =
            (if (!userProfile?.fullHandle
                    .isNullOrEmpty()
            ) R.string.handle_management_description_text else R.string.handle_creation_description_text)

        // The profile name is user input, so it is escaped before being rendered as HTML
        val description = Html.fromHtml(
            getString(
                descriptionTextResourceId,
                TextUtils.htmlEncode(userProfile?.profileName ?: "")
            ), Html.FROM_HTML_MODE_LEGACY
        )

        binding.handleDesc.text = description

        // Each edit sets the waiting flag before validation runs. Later programmatic `setText`
        // calls, such as suggested handles, also pass through here.
        binding.handleInputField.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                isWaitingForInput = true
                onHandleTextChanged(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.handleInputField.setOnFocusChangeListener { v, hasFocus ->
            onFocusChanged(v, hasFocus)
        }

        // The avatar and name are captured now, so the learn-more dialog uses the values of the
        // latest profile emission that set this listener.
        val avatarUrl = userProfile?.avatarUrl
        val userProfileName = userProfile?.profileName
        binding.learnMoreButton.setOnClickListener {
            onLearnMoreClicked(avatarUrl, userProfileName, it)
        }
    }

    /**
     * An empty suggestion leaves the field unchanged. A non-empty one replaces the text, which
     * runs the usual validation and availability check through the text watcher.
     */
    private fun onSuggestedHandleChanged(handle: String?) {
        val suggestedHandle = handle!!
        if (suggestedHandle.isNotEmpty()) {
            binding.handleInputField.setText(suggestedHandle)

            updateTextInputPadding(
                suggestedHandle.isEmpty(), binding.handleInputField.hasFocus()
            )
        }
    }

    /**
     * Shows the tooltip only for `true`. If the button has not been laid out yet, the tooltip
     * waits for the next layout pass so it has a position to anchor to.
     */
    private fun onShowSuggestHandleTooltip(show: Boolean?) {

        if (show == true) {
            try {
                (binding.suggestHandleButton as? View)?.let { view ->
                    if (view.isLaidOut) {
                        showTooltip(view)
                    } else {
                        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                // Removed on the first callback, so later layout passes do not
                                // show the tooltip again.
                                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                showTooltip(view)
                            }
                        })
                    }
                }
            } catch (e: Exception) {
                // A failure is logged and otherwise ignored, so a tooltip problem does not affect
                // the screen.
                logger.report(ErrorType.identity, "error_show_suggest_handle_tooltip ${e.message}", CommonStatus.INTERNAL_ERROR, false)
            }
        }
    }

    /**
     * The view model is told the tooltip was shown no matter what `dismissed` holds.
     */
    private fun onTooltipDismissed(dismissed: Boolean) {
        viewModel.suggestHandleTooltipShown()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The binding is created before anything below reads its views.
        binding = IdentityFragmentBinding.inflate(inflater, container)

        val activity = requireActivity()
        viewModel = ViewModelProvider(activity, IdentityViewModelFactory()).get(IdentityViewModel::class.java)
        overlayManager = ComposeViewOverlayManager(activity as ComponentActivity)

        // A non-null saved state means the field text is restored, so the profile's handle must
        // not replace it.
        isFirstLoad = savedInstanceState == null

        // Observers are tied to the view lifecycle, so they stop when the view is destroyed. The
        // profile observer is registered before `fetchProfilesList` is called.
        viewModel.uiEvents.observe(viewLifecycleOwner, ::handleEvent)
        viewModel.profile.observe(viewLifecycleOwner, ::onProfileChanged)
        viewModel.fetchProfilesList()
        viewModel.suggestedHandle.observe(viewLifecycleOwner, ::onSuggestedHandleChanged)
        viewModel.showSuggestHandleTooltip.observe(viewLifecycleOwner, ::onShowSuggestHandleTooltip)

        binding.handleToolbar.setNavigationOnClickListener ( ::onBackClicked )
        binding.handleCreationButton.setOnClickListener( ::onSubmitClicked )
        // The layout's counter limit follows the same `maxLength` that `onHandleTextChanged`
        // enforces.
        binding.handleTextInputLayout.counterMaxLength = viewModel.maxLength

        binding.suggestHandleButton.let {
            viewModel.suggestHandleState.observe(viewLifecycleOwner, { state -> onSuggestHandleStateChanged(it, state) })
            it.setOnClickListener ( ::suggestHandleClicked)
        }

        binding.root.let {
            // The lambda gives the root's current padding and margins through
            // `makeNestedScrollViewParams`.
            StatefulSystemMetricsCollector.set(it, true, true, true, true, false, false, false) {
                makeNestedScrollViewParams(it)
            }
        }

        return binding.root
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    /**
     * When `CompositeMetricsCollector.set` returns false, no request is sent and the no-network
     * dialog is shown by passing a synthetic NetworkError result.
     */
    private fun onSubmitClicked(view: View) {
        if (CompositeMetricsCollector.set(requireActivity())) {
            viewModel.setHandle(binding.handleInputField.text.toString(), isCreatingHandle)

            binding.handleCreationButton.isEnabled = false
            binding.loadingIndicator.visibility = View.VISIBLE
            // A text scale of zero hides the label while the button keeps its size, leaving room
            // for the loading indicator; `onSetHandleResult` sets it back to 1.
            binding.handleCreationButton.textScaleX = 0.0f
        } else {
            onSetHandleResult(SetHandleRequest.Result(HandleResultCode.NetworkError, null, null))
        }
    }

    private fun onFocusChanged(v: View, hasFocus: Boolean) {
        // The field counts as empty when its text length is 0, which picks the tighter top padding
        // while it is unfocused.
        updateTextInputPadding(binding.handleInputField.text?.length == 0, hasFocus)
    }


    private fun onLearnMoreClicked(
        avatarUrl: String?,
        profileName: String?,
        view: View
    ) {
        // The logged screen depends on the mode: creating a new handle or editing an existing one.
        val current = if (isCreatingHandle){
            AppView.createPublicHandle
        }else{
            AppView.editPublicHandle
        }

        val commandValue = CommandValue.LearnMoreCommand

        val learnMoreSelected = Selected(AppView.learnMoreButton, current, commandValue, null)
        Logger.INSTANCE.logEvent(learnMoreSelected)

        // The dialog is shown only while the fragment is attached to an activity.
        activity?.let {
            val interstitialDialogFragment = InterstitialDialogFragment.newInstance(avatarUrl, profileName)
            interstitialDialogFragment.show(it.supportFragmentManager, "nf_InterstitialDialogFragment_TAG")
        }

    }

    /**
     * A null title falls back to the generic handle error title. Unlike `onSetHandleResult`, this
     * casts the host to `NetflixActivity` without checking it.
     */
    private fun showErrorDialog(title: String?, message: String) {
        (activity as NetflixActivity).displayServiceAgentDialog(
            title
                ?: getString(R.string.handle_error_dialog_title), message, {}, true
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let {
            // Ends the navigation session with Success once the view exists, and only when a
            // context is available.
            endNavigationLevelSession(it, RenderCompletionReason.Success)
        }
    }

    /**
     * Called from outside the fragment. It repeats the check for the current text only when the
     * last edit got no answer within the timeout.
     */
    fun onNetworkChange() {
        if(isWaitingForInput) {
            onHandleTextChanged(binding.handleInputField.text.toString())
        }
    }

    /**
     * Reads the root's padding and margins in the order BaseBounds takes them: top, bottom, left,
     * right for padding, then the same for margins. Layout params without margins count as 0 on
     * every side.
     */
    private fun makeNestedScrollViewParams(parent: NestedScrollView) : BaseBounds {
        val params = parent.layoutParams!!

        val paddingTop = parent.paddingTop
        val paddingBottom = parent.paddingBottom
        val paddingLeft = parent.paddingLeft
        val paddingRight = parent.paddingRight

        val top = if (params is ViewGroup.MarginLayoutParams) params.topMargin else 0
        val bottom = if (params is ViewGroup.MarginLayoutParams) params.bottomMargin else 0
        val left = if (params is ViewGroup.MarginLayoutParams) params.leftMargin else 0
        val right = if (params is ViewGroup.MarginLayoutParams) params.rightMargin else 0

        return BaseBounds(paddingTop, paddingBottom, paddingLeft, paddingRight, top, bottom, left, right)
    }

    /**
     * Shows the "available" helper text and border colours and enables submit; it is used for a
     * server Ok result and for an unchanged handle.
     */
    private fun setAvailable(){

        val handleAvailableText = getString(R.string.handle_available_text)
        setHelperOrErrorText(handleAvailableText, false)

        binding.handleEntryContainer.setBackgroundResource(R.drawable.handle_input_available_background)
        binding.handleHelperText.setTextColor(
            resources.getColor(
                R.color.handle_input_text_border_available,
                null
            )
        )
        binding.loadingView?.visibility = View.GONE
        binding.handleCreationButton.isEnabled = true
    }

    /**
     * Anchors a light-themed tooltip 4dp above the suggest button, and reports dismissal through
     * `onTooltipDismissed`.
     */
    private fun showTooltip(anchor: View) {
        overlayManager.showTooltip(
            anchor = anchor,
            style = HawkinsTooltip.Style(
                colorScheme = Theme.Light,
                offset = Dp(4f),
                horizontalPadding = Dp(0f),
                verticalPadding = Dp(0f),
                position = HawkinsTooltip.Position.Top,
                arrowOffset = Dp(0f),
                elevation = Dp(0f)
            ),
            onDismiss = ::onTooltipDismissed,
            content = `ComposableSingletons$IdentityFragmentKt`.`lambda$2090723622`
        )
    }

    /**
     * A message from the server alert always wins. Otherwise the error type picks the text: the
     * too-long and too-short messages are filled with `maxLength` and `minLength`, HIDE_ERROR
     * gives an empty string, and NOT_AVAILABLE or any other type uses the not-available string.
     */
    private fun setHandleCheckError(result: CheckHandleAvailabilityRequest.Result?, uiError : IdentityViewModel.HandleCheckError) {
        val errorMessage = result?.alert?.message?.localizedStringFields?.value
            ?: when (uiError) {
                IdentityViewModel.HandleCheckError.MAX_COUNT_EXCEEDED -> getString(
                    R.string.handle_error_dialog_message_long,
                    viewModel.maxLength
                )

                IdentityViewModel.HandleCheckError.TOO_SHORT_COUNT -> getString(
                    R.string.handle_error_dialog_message_short,
                    viewModel.minLength
                )

                IdentityViewModel.HandleCheckError.INVALID_CHAR -> getString(R.string.handle_error_invalid_character)
                IdentityViewModel.HandleCheckError.HIDE_ERROR -> ""
                else -> getString(R.string.handle_error_not_available)
            }

        setHelperOrErrorText(errorMessage, true)
        // Only HIDE_ERROR skips the error border and colour and leaves submit enabled; every other
        // type disables the submit button.
        if (uiError != IdentityViewModel.HandleCheckError.HIDE_ERROR) {
            binding.handleEntryContainer.setBackgroundResource(R.drawable.handle_input_error_background)
            binding.handleHelperText.setTextColor(
                resources.getColor(
                    R.color.handle_input_text_border_error,
                    null
                )
            )
            binding.handleCreationButton.isEnabled = false
        } else {
            binding.handleCreationButton.isEnabled = true
        }

        binding.loadingView?.visibility = View.GONE
    }

    companion object {
        fun newInstance() = IdentityFragment()
        /**
         * Tag string for this fragment.
         */
        const val TAG = "nf_IdentityFragment"
    }
}
