/*
 * Drives a sign-in and sign-up screen flow: the view model picks which AuthFlow screen comes next
 * and publishes that choice as Event values on a shared flow. Profiles, countries, the chosen
 * phone code and the registration config are published as LiveData. Repository calls for login,
 * registration, account confirmation and profiles run on ioDispatcher, and their results are
 * handled on mainDispatcher, where the handler methods emit navigation or error events. Most
 * navigations also record the chosen AuthFlow in the SavedStateHandle, and signup responses store
 * their SignupFlowState there as JSON, which the getters parse back on demand.
 */
package com.netflix.mediaclient.ui.auth

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.config.SdkConfigAgent
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.user.UserLocaleRepository
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.auth.SdkAuthActivity.Companion.UpsellSourceType
import com.netflix.mediaclient.ui.auth.login.phone.PhoneCode
import com.netflix.mediaclient.ui.sign_up.CopyLinkData
import com.netflix.mediaclient.ui.sign_up.toData
import com.netflix.mediaclient.util.DebugUtils as DebugConfig
import com.netflix.mediaclient.util.SystemMetricsLoggerDelegate as CoroutineContextProvider
import com.netflix.mediaclient.util.GsonProvider
import com.netflix.mediaclient.util.l10n.UserLocale
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import com.netflix.nfgsdk.internal.graphql.data.NgpRegistrationConfigurationMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.ModeFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.collect
import kotlinx.parcelize.Parcelize

/**
 * Every background call in this class runs on ioDispatcher and hands its result back through
 * withContext(mainDispatcher), so passing other dispatchers changes where both the repository work
 * and the result handling run. The init block's flowOn(Dispatchers.Main) does not use the injected
 * dispatcher.
 */
class SdkAuthViewModel(
    internal val authRepository: AuthRepository,
    internal val savedStateHandle: SavedStateHandle,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
) : ViewModel() {
    /**
     * One-shot instructions for the UI, delivered through navigateTo. The error variants carry an
     * AuthFlow destination naming the screen the error is tied to.
     */
    sealed class Event {
        data class NavigateTo(val destination: AuthFlow) : Event()
        object FinishWithSuccess : Event()
        /**
         * Emitted when a Status is not successful; the destination is PROFILES_GATE, REGISTER or
         * LOGIN, depending on which call failed.
         */
        data class ShowError(val status: Status, val destination: AuthFlow) : Event()
        /**
         * Title, message and code come from the server alert of a SignupFlowState error, so any of
         * them is null when that part of the alert is missing.
         */
        data class ShowServerError(
            val title: String?,
            val message: String?,
            val errorCode: String?,
            val destination: AuthFlow
        ) : Event()

        data class ShowPinDialog(val profile: UserProfile) : Event()
        object ShowLoading : Event()

        /**
         * Emitted only for an ACCOUNT_ALREADY_EXISTS registration error. It carries the alert's
         * two action labels together with the email and password that were submitted.
         */
        data class ShowServerErrorWithChoice(
            val title: String?,
            val message: String?,
            val errorCode: String?,
            val dismissAction: String?,
            val secondaryAction: String?,
            val emailToPass: String?,
            val pwdToPass: String?,
            val destination: AuthFlow
        ) : Event(), Parcelable {
            /**
             * Zero means the parcel holds no file descriptors.
             */
            override fun describeContents(): Int {
                return 0
            }

            // Write all fields to the parcel
            override fun writeToParcel(dest: Parcel, flags: Int) {
                // The write order here must match the read order in createFromParcel. Reordering
                // one side without the other shifts every field into the wrong property.
                dest.writeString(title)
                dest.writeString(message)
                dest.writeString(errorCode)
                dest.writeString(dismissAction)
                dest.writeString(secondaryAction)
                dest.writeString(emailToPass)
                dest.writeString(pwdToPass)
                // Each AuthFlow subclass is @Parcelize, so the destination is written as a nested
                // Parcelable.
                dest.writeParcelable(destination, flags)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<ShowServerErrorWithChoice> {
                    // Reads the seven strings in the same order they were written, then reads the
                    // destination with this class's class loader. The !! makes a parcel whose
                    // destination reads back as null throw NullPointerException.
                    override fun createFromParcel(parcel: Parcel) = ShowServerErrorWithChoice(
                        parcel.readString(), // title
                        parcel.readString(), // message
                        parcel.readString(), // errorCode
                        parcel.readString(), // dismissAction
                        parcel.readString(), // secondaryAction
                        parcel.readString(), // emailToPass
                        parcel.readString(), // pwdToPass
                        parcel.readParcelable<AuthFlow>(
                            ShowServerErrorWithChoice::class.java.classLoader
                        )!! // destination
                    )

                    // Standard Parcelable array factory; its slots start as null.
                    override fun newArray(size: Int): Array<out ShowServerErrorWithChoice?> =
                        arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * The screens the flow can show. An AuthFlow is stored in the SavedStateHandle under
     * KEY_STATE_AUTH_FLOW, which is why every subclass is Parcelable. Objects mark screens that
     * need no data, and the classes carry back-press behavior, a source type, a prefilled email or
     * a URL.
     */
    sealed class AuthFlow() : Parcelable {
        @Parcelize
        object NONE : AuthFlow()

        @Parcelize
        object WELCOME : AuthFlow()

        @Parcelize
        object END_TRIAL : AuthFlow()

        @Parcelize
        object PROFILES_GATE : AuthFlow()

        @Parcelize
        object COPY_URL : AuthFlow()

        @Parcelize
        object ACCOUNT_FOUND : AuthFlow()

        @Parcelize
        object CONFIRM_TRIAL : AuthFlow()

        @Parcelize
        object HANDLE_CREATION : AuthFlow()

        /**
         * This is a plain class rather than a data class, so two LOGIN instances with the same
         * arguments are not equal. Each navigation builds a new instance.
         */
        @Parcelize
        class LOGIN(
            val loginBackPressFlow: LoginBackPressFlow,
            val upsellSourceType: UpsellSourceType? = null
        ) : AuthFlow()

        @Parcelize
        class SIGN_UP(
            val upsellSourceType: UpsellSourceType
        ) : AuthFlow()

        @Parcelize
        class REGISTER(
            val registerBackPressFlow: RegisterBackPressFlow,
            val prepopulateEmail: String? = null
        ) : AuthFlow()

        /**
         * A data class, so two WEB_BROWSER values with the same url compare equal.
         */
        @Parcelize
        data class WEB_BROWSER(
            val url: String? = null
        ) : AuthFlow()
    }

    /**
     * Turns SignupFlowState into a JSON string for the SavedStateHandle, and savedSignupFlowState
     * parses it back.
     */
    private val gson: Gson = GsonProvider.getGson()

    // Lazily resolved user agent
    private val userAgent: UserAgent? by lazy { currentUserAgent() }

    /**
     * Kotlin's lazy caches whatever the first call returns, including null. If the platform is not
     * available on first access, this stays null for the life of the view model.
     */
    private val sdkConfig: SdkConfigAgent? by lazy { sdkConfigAgent() }
    private val deviceAuth: DeviceAuthAgent? by lazy { deviceAuthAgent() }

    /**
     * Created with no replay and no extra buffer. emit suspends until the current collectors have
     * taken the event, and an event emitted while nothing is collecting is lost.
     */
    private val _navigateTo = MutableSharedFlow<Event>()
    private val _profiles = MutableLiveData<List<UserProfile>>()
    internal val _countries = MutableLiveData<List<NgpLoginConfigurationQuery.Country>>()
    private val _currentCountryCode = MutableLiveData<PhoneCode>()
    internal val _registrationConfig = MutableLiveData<NgpRegistrationConfigurationMutation.Data>()

    /**
     * Starts as NONE. Upsell entry sets it to BACK_TO_FINISH and handleLoginFromWelcomeGuest sets
     * it to BACK_TO_WELCOME_GUEST, and every LOGIN flow built afterwards copies the current value.
     */
    private var loginBackPressFlow: LoginBackPressFlow = LoginBackPressFlow.NONE
    /**
     * Starts as BACK_TO_LOGIN and becomes BACK_TO_FINISH only when populateAuthFlowStatus gets
     * goToUpsellRegister. Every REGISTER flow and error destination built afterwards copies the
     * current value.
     */
    private var registerBackPressFlow: RegisterBackPressFlow = RegisterBackPressFlow.BACK_TO_LOGIN

    /**
     * True only when the config agent reports gameTrialStatus ACTIVE, and false when no config
     * agent can be resolved. It is read once and cached.
     */
    val enableRegistration: Boolean by lazy { isGameTrialActive() }

    val esn: String? by lazy { esnOf() }

    val enableRegistrationInLoginFlow = true

    val isOAuth2LoginEnabled: Boolean by lazy { isOAuth2Enabled() }
    val isGuestModeEnabled: Boolean by lazy { isGuestModeFlag() }

    /**
     * Set to true synchronously when login, register or a confirmation call starts, before the
     * coroutine launches. The response handlers set it back to false.
     */
    val isBusy = AtomicBoolean(false)

    /**
     * Both config fetches start as soon as the view model is built. After that, every distinct
     * value of the login-status flow triggers a new profile list fetch, including the first value.
     * flowOn(Dispatchers.Main) moves the upstream flow to Main, while collection stays on
     * ioDispatcher.
     */
    init {
        fetchLoginConfig()
        fetchRegistrationConfig()
        viewModelScope.launch(ioDispatcher + CoroutineContextProvider.putMetric()) {
            authRepository.loggedInsStatusFlow()
                .flowOn(Dispatchers.Main)
                .distinctUntilChanged()
                .collect { fetchProfilesList() }
        }
    }

    /**
     * Comparing with true turns a missing config agent into false.
     */
    private fun isOAuth2Enabled(): Boolean = sdkConfig?.isOAuth2LoginEnabled == true
    private fun isGuestModeFlag(): Boolean = sdkConfig?.isGuestModeEnabled == true
    private fun isGameTrialActive() =
        sdkConfig?.gameTrialStatus == NGP_GameTrialStatus.ACTIVE

    /**
     * Null when there is no device auth agent or when it has no ESN provider.
     */
    private fun esnOf(): String? = deviceAuth?.getEsnProvider()?.esn
    /**
     * Returns null only when the platform or its agent repository is missing. If the repository
     * exists but returns no UserAgent, requireNotNull throws IllegalArgumentException.
     */
    private fun currentUserAgent(): UserAgent? {
        val platform = NetflixPlatformProvider.netflixPlatformProperty
        val agentProvider = platform?.getAgentRepository() ?: return null
        val agent = requireNotNull(agentProvider.getAgent(UserAgent::class.java))
        return agent as UserAgent
    }

    /**
     * Uses the same lookup as currentUserAgent: a missing platform or repository gives null, and a
     * missing agent throws.
     */
    private fun deviceAuthAgent(): DeviceAuthAgent? {
        val platform = NetflixPlatformProvider.netflixPlatformProperty
        val agentProvider = platform?.getAgentRepository() ?: return null
        val agent = requireNotNull(agentProvider.getAgent(DeviceAuthAgent::class.java))
        return agent as DeviceAuthAgent
    }

    /**
     * Uses the same lookup as currentUserAgent, for the SDK config agent.
     */
    private fun sdkConfigAgent(): SdkConfigAgent? {
        val platform = NetflixPlatformProvider.netflixPlatformProperty
        val agentProvider = platform?.getAgentRepository() ?: return null
        val agent = requireNotNull(agentProvider.getAgent(SdkConfigAgent::class.java))
        return agent as SdkConfigAgent
    }

    /**
     * Each event is emitted in its own coroutine on mainDispatcher, so callers never suspend. The
     * SavedStateHandle writes that follow most sendEvent calls take effect at once, before the
     * event reaches a collector.
     */
    internal fun sendEvent(event: Event) {
        viewModelScope.launch(mainDispatcher + CoroutineContextProvider.putMetric()) {
            _navigateTo.emit(event)
        }
    }

    /**
     * A successful profile refresh finishes the flow. Any failure shows an error tied to the
     * profile gate.
     */
    private fun handleRefreshProfilesResponse(status: Status) {
        if (status.isSucceeded) {
            sendEvent(Event.FinishWithSuccess)
            return
        }
        sendEvent(Event.ShowError(status, AuthFlow.PROFILES_GATE))
    }

    /**
     * Only a status equal to CommonStatus.ERROR is treated as a failure here. Any other status
     * posts the filtered list, even if that list is empty.
     */
    internal fun handleResponse(status: Status, profiles: List<UserProfile>) {
        if (CommonStatus.ERROR == status) {
            sendEvent(Event.ShowError(status, AuthFlow.PROFILES_GATE))
            return
        }
        // Kids profiles are not offered here
        _profiles.postValue(profiles.filter { !it.isKidsProfile })
    }

    /**
     * Stores the flow state first, then checks for a server-side error. For example, the reason
     * "account_already_exists" matches ignoring case and produces ShowServerErrorWithChoice, whose
     * errorCode is the name of the status code. Any other reason produces ShowServerError with the
     * alert's own code. Without an error, the response goes on to handleRegisterResponse.
     */
    internal fun handleRegisterSubmitResponse(
        status: Status,
        fields: NGPSignupRegistrationInputFields,
        signupFlowState: SignupFlowState?
    ) {
        // Gson writes a null state as the JSON text null, which savedSignupFlowState reads back as
        // null.
        savedStateHandle[KEY_STATE_FLOW_STATE] = gson.toJson(signupFlowState)
        val error = signupFlowState?.error
        if (error != null) {
            // Cleared before either error event is sent. When there is no error,
            // handleRegisterResponse clears it instead.
            isBusy.set(false)
            if (error.reason.rawValue.equals("ACCOUNT_ALREADY_EXISTS", ignoreCase = true)) {
                sendEvent(
                    Event.ShowServerErrorWithChoice(
                        title = error.alert?.title?.textFields?.text,
                        message = error.alert?.message?.textFields?.text,
                        errorCode = CommonStatus.ACCOUNT_ALREADY_EXISTS.statusCode.name,
                        dismissAction = error.alert?.dismissAction?.label?.textFields?.text,
                        secondaryAction = error.alert?.secondaryAction?.label?.textFields?.text,
                        emailToPass = fields.email.getOrNull() as String?,
                        pwdToPass = fields.password.getOrNull() as String?,
                        destination = AuthFlow.REGISTER(registerBackPressFlow)
                    )
                )
                return
            }
            sendEvent(
                Event.ShowServerError(
                    title = error.alert?.title?.textFields?.text,
                    message = error.alert?.message?.textFields?.text,
                    errorCode = error.alert?.errorCode,
                    destination = AuthFlow.REGISTER(registerBackPressFlow)
                )
            )
            return
        }
        handleRegisterResponse(status, signupFlowState)
    }

    /**
     * On success, the first non-null mode wins, checked in this order: registration, order
     * confirm, membership active, returning account, account confirm, copy link. If the server
     * sets several modes, this order decides the screen. A failed status shows an error tied to
     * REGISTER. isBusy is cleared on every path at the end.
     */
    private fun handleRegisterResponse(status: Status, signupFlowState: SignupFlowState?) {
        savedStateHandle[KEY_STATE_FLOW_STATE] = gson.toJson(signupFlowState)
        if (status.isSucceeded) {
            when {
                signupFlowState?.mode?.modeFields?.registrationMode != null -> {
                    sendEvent(Event.NavigateTo(AuthFlow.REGISTER(registerBackPressFlow)))
                    savedStateHandle[KEY_STATE_AUTH_FLOW] = AuthFlow.REGISTER(registerBackPressFlow)
                }

                signupFlowState?.mode?.modeFields?.orderConfirmMode != null -> {
                    // Only logs. No event is sent and the saved AuthFlow is left unchanged.
                    Log.error(
                        TAG,
                        "handleRegisterResponse: onNGPSignupOrderConfirmMode not null, should never happen"
                    )
                }

                signupFlowState?.mode?.modeFields?.membershipActiveMode != null -> {
                    // A null user agent does not equal REGISTERED_GUEST, so it leads to
                    // PROFILES_GATE.
                    if (userAgent?.userType == UserType.REGISTERED_GUEST) {
                        sendEvent(Event.NavigateTo(AuthFlow.COPY_URL))
                        savedStateHandle[KEY_STATE_AUTH_FLOW] = AuthFlow.COPY_URL
                    } else {
                        sendEvent(Event.NavigateTo(AuthFlow.PROFILES_GATE))
                        savedStateHandle[KEY_STATE_AUTH_FLOW] = AuthFlow.PROFILES_GATE
                    }
                }

                signupFlowState?.mode?.modeFields?.returningAccountMode != null -> {
                    sendEvent(Event.NavigateTo(AuthFlow.ACCOUNT_FOUND))
                    savedStateHandle[KEY_STATE_AUTH_FLOW] = AuthFlow.ACCOUNT_FOUND
                }

                signupFlowState?.mode?.modeFields?.accountConfirmMode != null -> {
                    sendEvent(Event.NavigateTo(AuthFlow.CONFIRM_TRIAL))
                    savedStateHandle[KEY_STATE_AUTH_FLOW] = AuthFlow.CONFIRM_TRIAL
                }

                signupFlowState?.mode?.modeFields?.copyLinkMode != null -> {
                    sendEvent(Event.NavigateTo(AuthFlow.COPY_URL))
                    savedStateHandle[KEY_STATE_AUTH_FLOW] = AuthFlow.COPY_URL
                }

                else -> {
                    // Also reached when the call succeeded but signupFlowState is null, in which
                    // case the log shows null.
                    val errorMessage = signupFlowState?.mode?.__typename
                    Log.error(TAG, "handleRegisterResponse: $errorMessage, should never happen")
                }
            }
        } else {
            sendEvent(Event.ShowError(status, AuthFlow.REGISTER(registerBackPressFlow)))
        }
        isBusy.set(false)
    }

    /**
     * Only a successful result with a non-null country list replaces _countries, so a failure
     * keeps the previous list. The value is set on mainDispatcher because LiveData.setValue must
     * run on the main thread.
     */
    fun fetchLoginConfig() {
        viewModelScope.launch(ioDispatcher + CoroutineContextProvider.putMetric()) {
            val result = authRepository.fetchLoginConfig()
            withContext(mainDispatcher) {
                if (result.status.isSucceeded) {
                    result.config?.countries?.let { _countries.value = it }
                }
            }
        }
    }

    fun fetchProfilesList() {
        viewModelScope.launch(ioDispatcher + CoroutineContextProvider.putMetric()) {
            val result = authRepository.getProfilesList()
            withContext(mainDispatcher) {
                handleResponse(result.status, result.profileList)
            }
        }
    }

    /**
     * onResult runs on mainDispatcher for every result, failures included, and before the LiveData
     * is updated. By default it does nothing.
     */
    internal fun fetchRegistrationConfig(
        onResult: (AuthRepository.FetchRegistrationConfigResult) -> Unit = {}
    ) {
        viewModelScope.launch(ioDispatcher + CoroutineContextProvider.putMetric()) {
            val result = authRepository.fetchRegistrationConfig()
            withContext(mainDispatcher) {
                onResult(result)
                if (result.status.isSucceeded) {
                    result.config?.let { _registrationConfig.value = it }
                }
            }
        }
    }

    /**
     * isBusy is set before the launch, so the UI sees the busy state right away.
     * handleLoginResponse clears it.
     */
    fun login(params: LoginParams) {
        isBusy.set(true)
        viewModelScope.launch(ioDispatcher + CoroutineContextProvider.putMetric()) {
            val (status, signupFlowState) = authRepository.login(params)
            withContext(mainDispatcher) {
                handleLoginResponse(status, signupFlowState)
            }
        }
    }

    /**
     * Chooses the first screen when the activity starts. Each flag has its own branch, checked in
     * the order listed. If no flag is set, the saved AuthFlow decides: when none is saved, the
     * repository's last signup state is replayed as a success. If there is no saved state either,
     * the method goes to END_TRIAL or WELCOME. When an AuthFlow is already saved, for example
     * after recreation, nothing is sent.
     */
    fun populateAuthFlowStatus(
        context: Context,
        goToProfileGate: Boolean,
        upsellSignInSourceType: UpsellSourceType?,
        upsellSignUpSourceType: UpsellSourceType?,
        goToUpsellRegister: Boolean,
        goToConfirmTrial: Boolean
    ) {
        Log.debug(
            TAG,
            "populateAuthFlowStatus goToProfileGate: $goToProfileGate, upsellSignInSourceType: $upsellSignInSourceType, upsellSignUpSourceType: $upsellSignUpSourceType" +
                    ", goToUpsellRegister: $goToUpsellRegister, goToConfirmTrial: $goToConfirmTrial, savedStateHandle: ${savedStateHandle}"
        )

        // Sanity check to ensure only one is true
        val trueCount = listOf(
            goToProfileGate,
            upsellSignInSourceType != null,
            upsellSignUpSourceType != null,
            goToUpsellRegister,
            goToConfirmTrial
        ).count { it }
        // Debug builds throw. Release builds only log and carry on, and the when below takes the
        // first true flag. For example, goToProfileGate and goToConfirmTrial both true leads to
        // PROFILES_GATE.
        if (trueCount > 1) {
            if (DebugConfig.isDebug()) {
                throw IllegalArgumentException("Only one of the boolean flags should be true.")
            } else {
                Log.error(TAG, "Only one of the boolean flags should be true.")
            }
        }

        when {
            // Handle individual flags
            goToProfileGate -> {
                sendEvent(Event.NavigateTo(AuthFlow.PROFILES_GATE))
                savedStateHandle[KEY_STATE_AUTH_FLOW] = AuthFlow.PROFILES_GATE
            }

            upsellSignInSourceType != null -> {
                // Set before handleLogin so that the LOGIN flow built there carries
                // BACK_TO_FINISH.
                loginBackPressFlow = LoginBackPressFlow.BACK_TO_FINISH
                handleLogin(upsellSignInSourceType)
            }

            upsellSignUpSourceType != null -> {
                // The sign-up path changes the login back behavior as well, which affects any
                // LOGIN flow built later in this view model.
                loginBackPressFlow = LoginBackPressFlow.BACK_TO_FINISH
                handleSignUp(upsellSignUpSourceType)
            }

            goToUpsellRegister -> {
                // Set before handleTrial so that the REGISTER flow built there carries
                // BACK_TO_FINISH.
                registerBackPressFlow = RegisterBackPressFlow.BACK_TO_FINISH
                handleTrial()
            }

            goToConfirmTrial -> {
                val savedSignupFlowState = authRepository.fetchLastSignupFlowState()
                Log.debug(TAG, "goToConfirmTrial is true, flowState: $savedSignupFlowState")
                // The stored state is replayed as a success. If the repository has none, no event
                // is sent and nothing is saved.
                savedSignupFlowState?.let { handleRegisterResponse(CommonStatus.OK, it) }
            }

            // If no flags were true and no flow is saved yet, restore the last signup flow state
            // or show the start screen.
            savedStateHandle.get<AuthFlow>(KEY_STATE_AUTH_FLOW) == null -> {
                val savedSignupFlowState = authRepository.fetchLastSignupFlowState()
                // Restore flow state saved
                if (savedSignupFlowState != null) {
                    handleRegisterResponse(CommonStatus.OK, savedSignupFlowState)
                } else {
                    // END_TRIAL when the repository reports the trial has ended, otherwise
                    // WELCOME.
                    val authFlow = if (authRepository.isEndOfTrial(context)) {
                        AuthFlow.END_TRIAL
                    } else {
                        AuthFlow.WELCOME
                    }
                    sendEvent(Event.NavigateTo(authFlow))
                    savedStateHandle[KEY_STATE_AUTH_FLOW] = authFlow
                }
            }

            else -> Unit
        }
    }

    /**
     * Asks the repository to reload the profiles. handleRefreshProfilesResponse then either
     * finishes the flow or shows an error.
     */
    fun refreshProfilesList() {
        viewModelScope.launch(ioDispatcher + CoroutineContextProvider.putMetric()) {
            val status = authRepository.refreshProfiles()
            withContext(mainDispatcher) {
                handleRefreshProfilesResponse(status)
            }
        }
    }

    /**
     * The callback is always invoked on mainDispatcher.
     */
    fun isProfileReadyToUse(callback: (Boolean) -> Unit) {
        viewModelScope.launch(ioDispatcher + CoroutineContextProvider.putMetric()) {
            val isReady = authRepository.isProfileReadyToUse()
            withContext(mainDispatcher) {
                callback(isReady)
            }
        }
    }

    fun register(
        email: String,
        fields: NGPSignupRegistrationInputFields
    ) {
        isBusy.set(true)
        viewModelScope.launch(ioDispatcher + CoroutineContextProvider.putMetric()) {
            // A null userType, which also covers a missing user agent, uses the plain registration
            // submit. GUEST upgrades the guest to a registered guest. REGISTERED_GUEST or MEMBER
            // throws inside the coroutine in debug builds and falls back to the plain submit in
            // release builds.
            val result = when (userAgent?.userType) {
                null -> authRepository.signupRegistrationSubmit(email, fields)
                UserType.GUEST -> authRepository.signupGuest2RegisteredGuest(email, fields)
                UserType.REGISTERED_GUEST, UserType.MEMBER -> {
                    if (DebugConfig.isDebug()) {
                        throw IllegalStateException("Should not be in registration flow as RegisteredGuest")
                    } else {
                        authRepository.signupRegistrationSubmit(email, fields)
                    }
                }
            }
            withContext(mainDispatcher) {
                // The input fields come from the repository result, and
                // handleRegisterSubmitResponse reads the email and password for the choice dialog
                // from them.
                handleRegisterSubmitResponse(
                    status = result.status,
                    fields = result.inputFields,
                    signupFlowState = result.flowState
                )
            }
        }
    }

    fun shouldShowAccountTransfer() = authRepository.shouldShowAccountTransfer()

    /**
     * Checks three cases. A failed status that still carries a returning-account mode goes to
     * ACCOUNT_FOUND. A success with a server error shows that error tied to REGISTER. A success
     * without an error goes to ACCOUNT_FOUND if a returning-account mode is present, otherwise to
     * PROFILES_GATE. Any other failure shows the status as an error tied to LOGIN.
     */
    fun handleLoginResponse(status: Status, signupFlowState: SignupFlowState?) {
        savedStateHandle[KEY_STATE_FLOW_STATE] = gson.toJson(signupFlowState)
        when {
            !status.isSucceeded && signupFlowState?.mode?.modeFields?.returningAccountMode != null -> {
                sendEvent(Event.NavigateTo(AuthFlow.ACCOUNT_FOUND))
                savedStateHandle[KEY_STATE_AUTH_FLOW] = AuthFlow.ACCOUNT_FOUND
                return
            }

            status.isSucceeded -> {
                val error = signupFlowState?.error
                if (error != null) {
                    sendEvent(
                        Event.ShowServerError(
                            title = error.alert?.title?.textFields?.text,
                            message = error.alert?.message?.textFields?.text,
                            errorCode = error.alert?.errorCode,
                            destination = AuthFlow.REGISTER(registerBackPressFlow)
                        )
                    )
                } else {
                    when {
                        signupFlowState?.mode?.modeFields?.returningAccountMode != null -> {
                            sendEvent(Event.NavigateTo(AuthFlow.ACCOUNT_FOUND))
                            savedStateHandle[KEY_STATE_AUTH_FLOW] = AuthFlow.ACCOUNT_FOUND
                        }
                        else -> {
                            sendEvent(Event.NavigateTo(AuthFlow.PROFILES_GATE))
                            savedStateHandle[KEY_STATE_AUTH_FLOW] = AuthFlow.PROFILES_GATE
                        }
                    }
                }
            }

            else -> {
                Log.debug(TAG, "nf_login handleLoginResponse flowState: $signupFlowState")
                sendEvent(Event.ShowError(status, AuthFlow.LOGIN(loginBackPressFlow)))
            }
        }
        isBusy.set(false)
    }

    /**
     * Continues the signup with the returning account and handles the resulting flow state.
     */
    fun handleConfirmAccountFound(token: String) {
        // handleRegisterResponse clears isBusy whatever the repository returns.
        isBusy.set(true)
        viewModelScope.launch(ioDispatcher + CoroutineContextProvider.putMetric()) {
            val nonActionHandledStateResult =
                authRepository.signupReturningAccountContinue(token)
            // Like login and register, it switches to the main dispatcher first.
            withContext(mainDispatcher) {
                handleRegisterResponse(
                    status = nonActionHandledStateResult.status,
                    signupFlowState = nonActionHandledStateResult.flowState
                )
            }
        }
    }

    fun handleConfirmTrial(token: String, inputFields: NGPSignupAccountConfirmInputFields) {
        // handleRegisterResponse clears isBusy whatever the repository returns.
        isBusy.set(true)
        viewModelScope.launch(ioDispatcher + CoroutineContextProvider.putMetric()) {
            val nonActionHandledStateResult =
                authRepository.signupAccountConfirm(token, inputFields)
            // Like login and register, it switches to the main dispatcher first.
            withContext(mainDispatcher) {
                handleRegisterResponse(
                    status = nonActionHandledStateResult.status,
                    signupFlowState = nonActionHandledStateResult.flowState
                )
            }
        }
    }

    /**
     * Returns true when it emitted a navigation and false for SignedIn, where nothing is sent.
     * Unlike most navigation methods, these branches leave KEY_STATE_AUTH_FLOW unchanged.
     */
    fun handleCopyUrlDismiss(): Boolean {
        // Get user state to determine next destination
        val userState = userAgent?.userState
        when (userState) {
            UserAgent.UserState.SignedInForceSelectProfile, UserAgent.UserState.SignedInAwaitFinishSignup -> {
                sendEvent(Event.NavigateTo(AuthFlow.PROFILES_GATE))
                return true
            }

            UserAgent.UserState.SignedInAwaitTos -> {
                sendEvent(Event.NavigateTo(AuthFlow.CONFIRM_TRIAL))
                return true
            }

            UserAgent.UserState.NotSignedIn, null -> {
                sendEvent(Event.NavigateTo(AuthFlow.WELCOME))
                return true
            }

            UserAgent.UserState.SignedIn -> return false
        }
    }

    /**
     * Parses the stored JSON again on every call. It returns null when nothing was stored or when
     * the stored text is null.
     */
    private fun savedSignupFlowState() = savedStateHandle.get<String>(
        KEY_STATE_FLOW_STATE
    )?.let {
        gson.fromJson(it, SignupFlowState::class.java)
    }

    fun getFlowKey(): String? = savedSignupFlowState()?.flowKey

    fun getReturningAccount(): ModeFields.OnNGPSignupReturningAccountMode? =
        savedSignupFlowState()?.mode?.modeFields?.returningAccountMode
    fun getOrderConfirm(): ModeFields.OnNGPSignupAccountConfirmMode? =
        savedSignupFlowState()?.mode?.modeFields?.accountConfirmMode

    /**
     * toData is called without a safe call, so it accepts a null receiver when there is no
     * copy-link mode.
     */
    fun getCopyLinkData(): CopyLinkData? =
        (savedSignupFlowState()?.mode?.modeFields?.copyLinkMode).toData()


    /**
     * The saved AuthFlow is cleared synchronously, so the next populateAuthFlowStatus falls
     * through to the restore-or-start branch. Logout runs in the background, no navigation event
     * is sent, and the saved flow state JSON is kept.
     */
    fun handleSignOut() {
        savedStateHandle[KEY_STATE_AUTH_FLOW] = null
        viewModelScope.launch(ioDispatcher + CoroutineContextProvider.putMetric()) {
            authRepository.logout()
        }
    }

    /**
     * Shows the generic login-failure strings. A null status gives a null error code, and the
     * destination is NONE.
     */
    fun handleSignUpFailure(context: Context, status: StatusCode?) {
        sendEvent(
            Event.ShowServerError(
                context.getString(R.string.error_login_failure_unknown_title),
                context.getString(R.string.error_login_failure_unknown_message),
                status?.toString(),
                AuthFlow.NONE
            )
        )
    }

    /**
     * Navigates to the sign up flow.
     */
    fun handleSignUp(upsellSourceType: UpsellSourceType) {
        sendEvent(Event.NavigateTo(AuthFlow.SIGN_UP(upsellSourceType)))
        savedStateHandle[KEY_STATE_AUTH_FLOW] = AuthFlow.SIGN_UP(upsellSourceType)
    }

    /**
     * Navigates to the login flow.
     */
    fun handleLogin(upsellSourceType: UpsellSourceType? = null) {
        // Builds two separate LOGIN instances with the same arguments: one for the event and one
        // for the saved state.
        sendEvent(Event.NavigateTo(AuthFlow.LOGIN(loginBackPressFlow, upsellSourceType)))
        savedStateHandle[KEY_STATE_AUTH_FLOW] = AuthFlow.LOGIN(loginBackPressFlow, upsellSourceType)
    }

    /**
     * The parameter hides the field of the same name, so the value passed in decides the branch.
     * NONE and BACK_TO_DISMISS send nothing and leave the saved state unchanged.
     */
    fun handleLoginBack(loginBackPressFlow: LoginBackPressFlow) {
        when (loginBackPressFlow) {
            LoginBackPressFlow.BACK_TO_WELCOME_GUEST -> {
                sendEvent(Event.NavigateTo(AuthFlow.WELCOME))
                savedStateHandle[KEY_STATE_AUTH_FLOW] = AuthFlow.WELCOME
            }

            LoginBackPressFlow.BACK_TO_FINISH -> {
                sendEvent(Event.FinishWithSuccess)
                // Clearing the saved flow makes the next populateAuthFlowStatus choose a starting
                // screen again.
                savedStateHandle[KEY_STATE_AUTH_FLOW] = null
            }

            LoginBackPressFlow.NONE,
            LoginBackPressFlow.BACK_TO_DISMISS -> {

            }
        }
    }

    /**
     * Navigates to the registration flow.
     */
    fun handleTrial(prepopulateEmail: String? = null) {
        // The prefilled email, which may be null, travels inside the REGISTER flow, and the same
        // instance is both sent and saved.
        val authFlow = AuthFlow.REGISTER(registerBackPressFlow, prepopulateEmail)
        sendEvent(Event.NavigateTo(authFlow))
        savedStateHandle[KEY_STATE_AUTH_FLOW] = authFlow
    }

    /**
     * Accepts the end of trial and navigates to the login flow.
     */
    fun handleTrialOverContinue(context: Context) {
        // The application context is passed on instead of the caller's context.
        authRepository.endOfTrialAccepted(context.applicationContext)
        sendEvent(Event.NavigateTo(AuthFlow.LOGIN(loginBackPressFlow)))
        savedStateHandle[KEY_STATE_AUTH_FLOW] = AuthFlow.LOGIN(loginBackPressFlow)
    }

    /**
     * Navigates to the login flow from the guest welcome screen.
     */
    fun handleLoginFromWelcomeGuest() {
        // The field keeps this value, so LOGIN flows built later, for example by
        // handleRegisterBack, also return to the guest welcome screen.
        loginBackPressFlow = LoginBackPressFlow.BACK_TO_WELCOME_GUEST
        sendEvent(Event.NavigateTo(AuthFlow.LOGIN(loginBackPressFlow)))
        savedStateHandle[KEY_STATE_AUTH_FLOW] = AuthFlow.LOGIN(loginBackPressFlow)
    }

    /**
     * Terms and privacy are handled in the same way. A null url still navigates to WEB_BROWSER.
     */
    fun handleTerms(url: String?) {
        sendEvent(Event.NavigateTo(AuthFlow.WEB_BROWSER(url)))
        savedStateHandle[KEY_STATE_AUTH_FLOW] = AuthFlow.WEB_BROWSER(url)
    }

    fun handlePrivacy(url: String?) {
        sendEvent(Event.NavigateTo(AuthFlow.WEB_BROWSER(url)))
        savedStateHandle[KEY_STATE_AUTH_FLOW] = AuthFlow.WEB_BROWSER(url)
    }

    /**
     * The parameter hides the field, and both RegisterBackPressFlow values have a branch.
     * BACK_TO_LOGIN reuses the current loginBackPressFlow field.
     */
    fun handleRegisterBack(registerBackPressFlow: RegisterBackPressFlow) {
        when (registerBackPressFlow) {
            RegisterBackPressFlow.BACK_TO_LOGIN -> {
                sendEvent(Event.NavigateTo(AuthFlow.LOGIN(loginBackPressFlow)))
                savedStateHandle[KEY_STATE_AUTH_FLOW] = AuthFlow.LOGIN(loginBackPressFlow)
            }

            RegisterBackPressFlow.BACK_TO_FINISH -> {
                sendEvent(Event.FinishWithSuccess)
                savedStateHandle[KEY_STATE_AUTH_FLOW] = null
            }
        }
    }

    /**
     * Reads the locale from the repository on every call; nothing is cached here.
     */
    fun getCurrentAppLocale(context: Context): UserLocale =
        UserLocaleRepository.from(context).getUserLocale()

    fun handleCountryCodeSelected(code: PhoneCode) {
        // postValue may be called from any thread. If several values are posted before the main
        // thread runs, LiveData delivers only the last one.
        _currentCountryCode.postValue(code)
    }

    /**
     * Read-only views of the mutable holders above, so collectors and observers cannot push values
     * themselves.
     */
    val navigateTo: SharedFlow<Event> get() = _navigateTo
    val profiles: LiveData<List<UserProfile>> get() = _profiles
    val countries: LiveData<List<NgpLoginConfigurationQuery.Country>> get() = _countries
    val currentCountryCode: LiveData<PhoneCode> get() = _currentCountryCode
    val registrationConfig: LiveData<NgpRegistrationConfigurationMutation.Data> get() =
        _registrationConfig

    companion object {
        private const val TAG = "SdkAuthViewModel"
        /**
         * Holds the JSON of the last SignupFlowState. KEY_STATE_AUTH_FLOW holds the last AuthFlow
         * sent as a navigation.
         */
        private const val KEY_STATE_FLOW_STATE = "KEY_STATE_FLOW_STATE"
        private const val KEY_STATE_AUTH_FLOW = "KEY_STATE_AUTH_FLOW"
    }
}
