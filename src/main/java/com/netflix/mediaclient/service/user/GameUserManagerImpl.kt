/*
 * Exposes UserAgent's login, signup, profile and listener functions through the GameUserManager
 * interface, mostly as suspend functions. Callback-based UserAgent calls are bridged with
 * suspendCancellableCoroutine: the coroutine stays parked until UserAgent invokes one of the two
 * callback methods, which resumes it with a result object. Every suspend method catches
 * TimeoutCancellationException, so a timeout turns into a result with a timeout status rather than
 * an exception. Caller listeners are wrapped in UserStatusListener objects and kept in two maps,
 * so removal can find the exact wrapper that was registered with UserAgent. Configuration results
 * also carry the trial status read from SdkConfigAgent.
 */
package com.netflix.mediaclient.service.user

import com.netflix.games.NetflixResult
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.ServiceAgent
import com.netflix.mediaclient.service.config.SdkConfigAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.api.AccountUpgradeConfigResult
import com.netflix.mediaclient.ui.api.LoginConfigResult
import com.netflix.mediaclient.ui.api.RegistrationConfigResult
import com.netflix.mediaclient.ui.api.StatusWithFlowState
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.data.NgpAccountUpgradeMutation
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import com.netflix.nfgsdk.internal.graphql.data.NgpRegistrationConfigurationMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Passes context, list and logger to ServiceAgent unchanged; the class itself holds only the two
 * agents and the listener maps.
 */
class GameUserManagerImpl(
    context: PlatformClientContext,
    list: List<String>,
    logger: ClLogger,
    private val userAgent: UserAgent,
    private val sdkConfigAgent: SdkConfigAgent
) : ServiceAgent(
    context,
    list,
    logger
), GameUserManager {
    override fun getAgentName() = "GameUserManager"

    /** Nothing to set up: ready once the agents it names (the user agent) are. */
    override fun initialize() {
        onInitComplete(CommonStatus.OK)
    }
    /**
     * Keyed by the caller's UserStateListener, valued by the wrapper object actually handed to
     * userAgent, which is what userAgent.removeListener needs later.
     */
    private val listeners: MutableMap<GameUserManager.UserStateListener, UserStatusListener> = HashMap()
    /**
     * Delegates straight to the suspending loginUser. A timeout gives a LoginResult with
     * LOGIN_TIMEOUT and its other three fields null, so callers must check the status before
     * reading them.
     */
    override suspend fun login(params: LoginParams): UserAgent.LoginResult {
        return try {
            userAgent.loginUser(params)
        } catch (e: TimeoutCancellationException) {
            UserAgent.LoginResult(CommonStatus.LOGIN_TIMEOUT, null, null, null)
        }
    }

    override suspend fun createGuestAccount(): StatusWithFlowState {
        return try {
            // The lambda only registers the callback and returns; the coroutine stays suspended
            // until userAgent calls one of the two methods. Each callback may resume at most once,
            // since a second resume on an active continuation throws IllegalStateException. If the
            // caller's timeout cancels the wait first, the exception leaves
            // suspendCancellableCoroutine and is caught below.
            return suspendCancellableCoroutine { cont: CancellableContinuation<StatusWithFlowState> ->
                userAgent.signupCreateGuestAccount(object :
                    UserAgent.NgpSignupStepCallback {
                    // A success result always carries OK together with the new flow state.
                    override fun onSignupStepSuccess(flowState: SignupFlowState) {
                        cont.resume(
                            StatusWithFlowState(
                                CommonStatus.OK,
                                flowState,
                            )
                        )
                    }

                    // UserAgent's own status and flow state are passed through unchanged; the flow
                    // state may be null here.
                    override fun onSignupStepFail(status: Status, flowState: SignupFlowState?) {
                        cont.resume(
                            StatusWithFlowState(
                                status,
                                flowState
                            )
                        )
                    }
                })
            }
        } catch (e: TimeoutCancellationException) {
            // On timeout there is no flow state, so the result carries null.
            StatusWithFlowState(CommonStatus.TIMEOUT, null)
        }
    }

    /**
     * Uses the same callback bridging as createGuestAccount, passing flowKey and fields to
     * userAgent unchanged.
     */
    override suspend fun signupGuest2RegisteredGuest(
        flowKey: String,
        fields: NGPSignupRegistrationInputFields
    ): StatusWithFlowState {
        Log.d("nf_agent", "signupGuest2RegisteredGuest flowkey $flowKey")
        return try {
            return suspendCancellableCoroutine { cont: CancellableContinuation<StatusWithFlowState> ->
                userAgent.signupGuest2RegisteredGuest(flowKey, fields, object :
                    UserAgent.NgpSignupStepCallback {
                    override fun onSignupStepSuccess(flowState: SignupFlowState) {
                        cont.resume(
                            StatusWithFlowState(
                                CommonStatus.OK,
                                flowState,
                            )
                        )
                    }

                    override fun onSignupStepFail(status: Status, flowState: SignupFlowState?) {
                        cont.resume(
                            StatusWithFlowState(
                                CommonStatus.OK,
                                flowState,
                            )
                        )
                    }
                })
            }
        } catch (e: TimeoutCancellationException) {
            StatusWithFlowState(CommonStatus.TIMEOUT, null)
        }
    }

    /**
     * Takes no arguments; any flow identification is left to userAgent. The bridging and timeout
     * handling match the other signup steps.
     */
    override suspend fun signupRegisteredGuest2Member(): StatusWithFlowState {
        return try {
            return suspendCancellableCoroutine { cont: CancellableContinuation<StatusWithFlowState> ->
                userAgent.signupRegisteredGuest2Member(object :
                    UserAgent.NgpSignupStepCallback {
                    override fun onSignupStepSuccess(flowState: SignupFlowState) {
                        cont.resume(
                            StatusWithFlowState(
                                CommonStatus.OK,
                                flowState,
                            )
                        )
                    }

                    override fun onSignupStepFail(status: Status, flowState: SignupFlowState?) {
                        cont.resume(
                            StatusWithFlowState(
                                CommonStatus.OK,
                                flowState,
                            )
                        )
                    }
                })
            }
        } catch (e: TimeoutCancellationException) {
            StatusWithFlowState(CommonStatus.TIMEOUT, null)
        }
    }

    /**
     * Forwards flowKey to userAgent and waits for the step callback, as in the other signup steps.
     */
    override suspend fun signupReturningAccountContinue(flowKey: String): StatusWithFlowState {
        return try {
            return suspendCancellableCoroutine { cont: CancellableContinuation<StatusWithFlowState> ->
                userAgent.signupReturningAccountContinue(flowKey, object :
                    UserAgent.NgpSignupStepCallback {
                    override fun onSignupStepSuccess(flowState: SignupFlowState) {
                        cont.resume(
                            StatusWithFlowState(
                                CommonStatus.OK,
                                flowState,
                            )
                        )
                    }

                    override fun onSignupStepFail(status: Status, flowState: SignupFlowState?) {
                        cont.resume(
                            StatusWithFlowState(
                                CommonStatus.OK,
                                flowState,
                            )
                        )
                    }
                })
            }
        } catch (e: TimeoutCancellationException) {
            StatusWithFlowState(CommonStatus.TIMEOUT, null)
        }
    }

    /**
     * Forwards flowKey and the registration fields to userAgent, then waits for the step callback.
     */
    override suspend fun signupRegistrationSubmit(
        flowKey: String,
        fields: NGPSignupRegistrationInputFields
    ): StatusWithFlowState {
        Log.d("nf_agent", "signupRegistrationSubmit flowkey $flowKey")
        return try {
            return suspendCancellableCoroutine { cont: CancellableContinuation<StatusWithFlowState> ->
                userAgent.signupRegistrationSubmit(flowKey, fields, object :
                    UserAgent.NgpSignupStepCallback {
                    override fun onSignupStepSuccess(flowState: SignupFlowState) {
                        cont.resume(
                            StatusWithFlowState(
                                CommonStatus.OK,
                                flowState
                            )
                        )
                    }

                    override fun onSignupStepFail(status: Status, flowState: SignupFlowState?) {
                        cont.resume(
                            StatusWithFlowState(
                                CommonStatus.OK,
                                flowState
                            )
                        )
                    }
                })
            }
        } catch (e: TimeoutCancellationException) {
            StatusWithFlowState(CommonStatus.TIMEOUT, null)
        }
    }

    /**
     * Forwards flowKey and the confirmation fields to userAgent, then waits for the step callback.
     */
    override suspend fun signupAccountConfirm(
        flowKey: String,
        fields: NGPSignupAccountConfirmInputFields
    ): StatusWithFlowState {
        return try {
            return suspendCancellableCoroutine { cont: CancellableContinuation<StatusWithFlowState> ->
                userAgent.signupAccountConfirm(
                    flowKey,
                    fields,
                    object : UserAgent.NgpSignupStepCallback {
                        override fun onSignupStepSuccess(flowState: SignupFlowState) {
                            cont.resume(
                                StatusWithFlowState(
                                    CommonStatus.OK,
                                    flowState,
                                )
                            )
                        }

                        override fun onSignupStepFail(status: Status, flowState: SignupFlowState?) {
                            cont.resume(
                                StatusWithFlowState(
                                    CommonStatus.OK,
                                    flowState,
                                )
                            )
                        }
                    })
            }
        } catch (e: TimeoutCancellationException) {
            StatusWithFlowState(CommonStatus.TIMEOUT, null)
        }
    }

    /**
     * Returns only the status of logoutUser. Listeners learn of the logout through the wrappers'
     * onLogout and through logoutComplete, not from this call.
     */
    override suspend fun logout(): Status {
        return try {
            userAgent.logoutUser()
        } catch (e: TimeoutCancellationException) {
            CommonStatus.TIMEOUT
        }
    }

    override fun logoutComplete() {
        // Completion is signalled separately from logout(), to every state listener, always with OK.
        listeners.keys.forEach { it.onLogoutComplete(CommonStatus.OK, null) }
    }

    /**
     * Read from userAgent on each access and never cached, so it can be null whenever userAgent
     * has no profile.
     */
    override val currentProfile: UserProfile?
        get() = userAgent.currentProfile

    /**
     * Read from userAgent on each access and never cached.
     */
    override val userType: UserType?
        get() = userAgent.userType

    /**
     * Read on each access, so a config result reports the value current when its callback fires. A
     * null from sdkConfigAgent becomes NONE, so results never carry a null trial status.
     */
    val trialStatus: NGP_GameTrialStatus
        get() = sdkConfigAgent.gameTrialStatus ?: NGP_GameTrialStatus.NONE

    /**
     * Each UserAgent event becomes a call on the caller's listener with status OK. The profile
     * guid and name are read from userAgent when the event fires, not captured at registration.
     */
    override fun addListener(callback: GameUserManager.UserStateListener) {
        val listener: UserStatusListener = object : UserStatusListener {
            override fun onLogin() {
                callback.onLoginComplete(
                    CommonStatus.OK,
                    userAgent.currentProfileGuid,
                    userAgent.currentProfile?.profileName, null
                )
            }

            override fun onLogout(reason: UserAgent.LogoutReason) {
                // The enum constant's name is sent as the detail string, so a reason constant
                // named X arrives as "X".
                callback.onLogoutComplete(CommonStatus.OK, reason.name)
            }

            override fun onProfileChange(changed: Boolean) {
                // A profile change event with changed false is dropped, so the callback hears only
                // of actual changes.
                if (changed) {
                    callback.onProfileChangeComplete(
                        CommonStatus.OK,
                        userAgent.currentProfileGuid,
                        userAgent.currentProfile?.profileName, null
                    )
                }
            }
        }
        // The key is the callback itself, so a second add with the same callback replaces the
        // stored wrapper entry, and the old wrapper is removed from userAgent.
        listeners.put(callback, listener)?.let { userAgent.removeListener(it) }
        // The old wrapper is taken off before the new one is added, so one callback has only one
        // wrapper live in userAgent.
        userAgent.addListener(listener)
    }

    /** Maps each logged-in listener to the wrapper registered with userAgent. */
    private val loggedInListeners: MutableMap<GameUserManager.LoggedInStatusListener, UserStatusListener> = HashMap()

    /** The listener is told the current state at once, then each login and logout. */
    override fun registerLoggedInStatusListener(listener: GameUserManager.LoggedInStatusListener) {
        // Only login and logout are translated into LoggedInStatus calls; a logout always reports
        // null guid and null name.
        val wrapper = object : UserStatusListener {
            override fun onLogin() {
                listener.onLoggedInStatusChanged(
                    GameUserManager.LoggedInStatus.LoggedIn,
                    userAgent.currentProfileGuid,
                    userAgent.currentProfile?.profileName
                )
            }

            override fun onLogout(reason: UserAgent.LogoutReason) {
                listener.onLoggedInStatusChanged(GameUserManager.LoggedInStatus.LoggedOut, null, null)
            }
        }
        // The wrapper is stored and attached before the current state is reported, so an event
        // arriving right after registration is also delivered.
        loggedInListeners[listener] = wrapper
        userAgent.addListener(wrapper)
        // Any user state other than NotSignedIn counts as logged in. That case reuses
        // wrapper.onLogin, so the initial report has the same form as a later login event.
        if (userAgent.userState == UserAgent.UserState.NotSignedIn) {
            listener.onLoggedInStatusChanged(GameUserManager.LoggedInStatus.LoggedOut, null, null)
        } else {
            wrapper.onLogin()
        }
    }

    /**
     * For a listener that was never registered, remove returns null and userAgent is not called.
     */
    override fun unregisterLoggedInStatusListener(listener: GameUserManager.LoggedInStatusListener) {
        loggedInListeners.remove(listener)?.let { userAgent.removeListener(it) }
    }

    /**
     * Removing an unknown callback leaves both the map and userAgent unchanged.
     */
    override fun removeListener(callback: GameUserManager.UserStateListener) {
        val listener = listeners.remove(callback)
        if (listener != null) {
            userAgent.removeListener(listener)
        }
    }

    override suspend fun getAccountUpgradeConfig(): AccountUpgradeConfigResult {
        return try {
            // Failure keeps UserAgent's status with null data. The trial status is attached on
            // every path, including timeout.
            return suspendCancellableCoroutine { cont: CancellableContinuation<AccountUpgradeConfigResult> ->
                userAgent.getNgpAccountUpgradeConfiguration(object :
                    UserAgent.NgpAccountUpgradeConfigCallback {
                    override fun onAccountUpgradeConfigSuccess(data: NgpAccountUpgradeMutation.Data) {
                        cont.resume(AccountUpgradeConfigResult(CommonStatus.OK, trialStatus, data))
                    }

                    override fun onAccountUpgradeConfigFail(status: Status) {
                        cont.resume(AccountUpgradeConfigResult(status, trialStatus, null))
                    }
                })
            }
        } catch (e: TimeoutCancellationException) {
            AccountUpgradeConfigResult(CommonStatus.TIMEOUT, trialStatus, null)
        }
    }

    /**
     * Delegates to the suspending selectProfile. A timeout gives PROFILE_SELECT_TIMEOUT with both
     * other fields null.
     */
    override suspend fun selectProfile(profileGuid: String, pin: String?): UserAgent.SelectProfileResult {
        return try {
            userAgent.selectProfile(profileGuid, pin)
        } catch (e: TimeoutCancellationException) {
            UserAgent.SelectProfileResult(CommonStatus.PROFILE_SELECT_TIMEOUT, null, null)
        }
    }

    /**
     * Same bridging as getAccountUpgradeConfig: success gives OK with the query data, and failure
     * gives UserAgent's status with null data.
     */
    override suspend fun getLoginConfig(): LoginConfigResult {
        return try {
            return suspendCancellableCoroutine { cont: CancellableContinuation<LoginConfigResult> ->
                userAgent.getNgpLoginConfiguration(object : UserAgent.NgpLoginConfigCallback {
                    override fun onLoginConfigSuccess(data: NgpLoginConfigurationQuery.Data) {
                        cont.resume(LoginConfigResult(CommonStatus.OK, trialStatus, data))
                    }

                    override fun onLoginConfigFail(status: Status) {
                        cont.resume(LoginConfigResult(status, trialStatus, null))
                    }
                })
            }
        } catch (e: TimeoutCancellationException) {
            LoginConfigResult(CommonStatus.TIMEOUT, trialStatus, null)
        }
    }

    /**
     * Same bridging as getLoginConfig, wrapping the registration configuration data or a null
     * payload.
     */
    override suspend fun getRegistrationConfig(): RegistrationConfigResult {
        return try {
            return suspendCancellableCoroutine { cont: CancellableContinuation<RegistrationConfigResult> ->
                userAgent.getNgpRegistrationConfiguration(object :
                    UserAgent.NgpRegistrationConfigCallback {
                    override fun onRegistrationConfigSuccess(data: NgpRegistrationConfigurationMutation.Data) {
                        cont.resume(RegistrationConfigResult(CommonStatus.OK, trialStatus, data))
                    }

                    override fun onRegistrationConfigFail(status: Status) {
                        cont.resume(RegistrationConfigResult(status, trialStatus, null))
                    }
                })
            }
        } catch (e: TimeoutCancellationException) {
            RegistrationConfigResult(CommonStatus.TIMEOUT, trialStatus, null)
        }
    }

    /**
     * A plain synchronous pass-through with no timeout handling; the result is null whenever
     * userAgent returns null.
     */
    override fun getGuestAccountData(): GuestAccountData? {
        return userAgent.getGuestAccountData()
    }

    /**
     * A timeout gives an error result with a fixed code and message instead of throwing, so
     * callers must inspect the result.
     */
    override suspend fun claimGuestAccount(email: String, promo: Boolean): NetflixResult<String> {
        return try {
            userAgent.claimGuestAccount(email, promo)
        } catch (e: TimeoutCancellationException) {
            NetflixResult.withError(-1, "claimGuestAccount Timeout occurred")
        }
    }

    /**
     * A synchronous pass-through; the array may be null, and it is whatever userAgent returns.
     */
    override fun getAllProfiles(): Array<UserProfile>? {
        return userAgent.getAllProfiles()
    }

    override suspend fun refreshProfiles(): Status {
        return try {
            // Only the status code is kept. It is rewrapped in a Status, so any other fields
            // of the returned status are not passed on.
            NetflixStatus(userAgent.refreshProfiles().statusCode)
        } catch (e: TimeoutCancellationException) {
            // On timeout the shared TIMEOUT status is returned as it is, not wrapped in a new
            // NetflixStatus.
            CommonStatus.TIMEOUT
        }
    }
}
