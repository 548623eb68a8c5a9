/*
 * Manages the signed-in user for the platform: start-up restore, login, signup, SSO sign-in,
 * profile selection, player handles, guest account claims and every kind of logout. The registry
 * setter builds the UserManager held in userRepository and the configuration fetcher, so it must
 * run before initialize() and before any method that reads either. initialize() picks one of three
 * start-up handlers from the saved profile ID and the MSL tokens, and that handler reports back
 * through setStatus. All client logouts pass through the getShouldLogoutWithStatus gate and end in
 * doLogout, which clears local state and notifies the shared listener set through the main-thread
 * handler.
 */
package com.netflix.mediaclient.service.user

import android.os.Handler
import android.os.Looper
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.mobile.SignedOut
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.NetflixResult
import com.netflix.games.cl.ClLogger
import com.netflix.games.internal.Clock
import com.netflix.games.player.access.NextAction
import com.netflix.games.player.access.SsoFlowResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.device.DeviceIdRegistry
import com.netflix.mediaclient.service.ServiceAgent
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.AgentRepository as ServiceRegistry
import com.netflix.mediaclient.service.UserMetrics
import com.netflix.mediaclient.service.config.SdkConfigAgent
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.logging.LoggingAgent
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.service.user.initialization.InitializationCallback as InitCallback
import com.netflix.mediaclient.service.user.initialization.LastKnownUserIsValidHandler as KnownToMslInitializer
import com.netflix.mediaclient.service.user.initialization.UserNotSignedInHandler as NonMemberInitializer
import com.netflix.mediaclient.service.user.initialization.LastKnownUserIsNotValidHandler as NotKnownToMslInitializer
import com.netflix.mediaclient.service.user.initialization.InitializationHandler as UserInitializer
import com.netflix.mediaclient.service.user.GuestAccountDataManager as UserDataCache
import com.netflix.mediaclient.service.user.RegisteredGuestAccountDataManager as PlayerStore
import com.netflix.mediaclient.service.user.FullCredentialRegistry as MslCredentialsUpdater
import com.netflix.mediaclient.service.user.UserIdCredentialRegistry as MslProfileCredentialRegistry
import com.netflix.mediaclient.service.user.RefreshProfilesFlow as ProfilesRefresher
import com.netflix.mediaclient.service.user.UserWorkflowFactory as ProfileSelectorFactory
import com.netflix.mediaclient.service.user.request.AcknowledgeModerationWarningRequest
import com.netflix.mediaclient.service.user.request.TransferRequest as ClaimGuestAccountRequest
import com.netflix.mediaclient.service.user.request.LogoutRequest
import com.netflix.mediaclient.service.user.signup.SignupNavigateBackHandler as SignupNavigateBackRequest
import com.netflix.mediaclient.service.user.signup.NgpSignupRegisteredGuest2Member as SignupRegisteredGuestToMemberRequest
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.api.StatusWithFlowState
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.game.menubutton.popupwindow.GameMenuButtonPopupWindow
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.mediaclient.util.StringUtils
import com.netflix.mediaclient.util.ThreadUtils
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import com.netflix.nfgsdk.internal.offline.OfflineTokenAgent
import com.netflix.nfgsdk.internal.playeridentity.AutoHandleAgent
import com.netflix.nfgsdk.internal.playeridentity.IdentityStatus as SetHandleStatus
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.json.JSONException

/**
 * Also serves as the InitCallback handed to the start-up handler that initialize() picks, so that
 * handler's result arrives in setStatus.
 */
class UserAgentImpl(clContext: PlatformClientContext, list: List<String>, clLogger: ClLogger) :
    ServiceAgent(clContext, list, clLogger),
    UserAgent,
    InitCallback {
    /**
     * One-shot request flag: setDeleteUserDataOnce writes it and oneTimeDeleteUserData reads and
     * clears it. It is a plain var with no locking.
     */
    private var deleteUserDataPending = false

    /**
     * Assigned only in initialize(). requestMslLogout and performClientLogout (except for a
     * SharedLogout) call deleteSsoToken on it, so a logout attempted before initialize() throws
     * UninitializedPropertyAccessException.
     */
    lateinit var metricsHandle: MetricsCollectorHandle
        private set

    private var configFetcher: NgpConfigurationFetcher? = null
    /**
     * Read from SdkConfigAgent in the registry setter. shouldShowProfileGateOrMenu consults it
     * only when the current profile is ready to use.
     */
    private lateinit var profileGateConfig: ProfileGateConfig

    /**
     * Built in the registry setter, and nearly every member reads it, so any access before the
     * registry is set throws UninitializedPropertyAccessException.
     */
    lateinit var userRepository: UserManager
        private set

    /**
     * Bound to the main looper. It is passed to UserManager and to UserStatusNotifier, so that
     * login and logout notices are posted on the main thread whatever thread triggered them.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    private val ssoHandler = SsoHandler(this)
    /**
     * Built on the first getProfilePin call rather than at construction.
     */
    private val pinCache by lazy { PinCache(context) }
    /**
     * A concurrent key set, so listeners can be added or removed while a notification iterates it,
     * and adding the same listener twice keeps one entry.
     */
    val listeners: MutableSet<UserStatusListener> = ConcurrentHashMap.newKeySet()
    private val agentName: String = "UserAgent"

    /**
     * Marks a logout in progress. The gate sets it with getAndSet, so a second caller sees true
     * and skips the logout. performClientLogout clears it after the backend call, and the login,
     * signup and SSO entry points clear it before starting.
     */
    private val loggedOutFlag: AtomicBoolean = AtomicBoolean(false)
    /**
     * Serializes performClientLogout, so concurrent client logouts run one after another.
     * requestMslLogout does not take it.
     */
    private val logoutMutex = Mutex()

    /**
     * Resolved from the registry on first use. The !! throws when no LoggingAgent is registered,
     * and first use must come after the registry is set.
     */
    private val loggingAgent: Lazy<LoggingAgent> = lazy {
        serviceRegistry.getAgent(LoggingAgent::class.java)!!
    }

    /**
     * Public var exposed as a plain Java field. The registry lookup runs on the first .value, so
     * the registry must be set by then.
     */
    @JvmField
    var mslAgent: Lazy<MslAgent> = lazy {
        serviceRegistry.getAgent(MslAgent::class.java)!!
    }

    /**
     * Same pattern as mslAgent. initialize() reads its device ID to register it with
     * DeviceIdRegistry.
     */
    @JvmField
    var deviceAuthAgent: Lazy<DeviceAuthAgent> = lazy {
        serviceRegistry.getAgent(DeviceAuthAgent::class.java)!!
    }

    /**
     * On the main thread the flush runs inline. From any other thread it is launched on
     * Dispatchers.Main, so doLogout goes on without waiting, and a failure in that path is only
     * logged.
     */
    private fun flushLogsOnLogout() {
        if (ThreadUtils.isMainThread()) {
            loggingAgent.value.flushLogs()
            return
        }
        launch(Dispatchers.Main) {
            try {
                loggingAgent.value.flushLogs()
            } catch (e: Throwable) {
                Log.e("nf_userAgent", e, "Failed log re-init!")
            }
        }
    }

    /**
     * Local tear-down shared by every logout path. It logs SignedOut, resets the config fetcher,
     * flushes logs and resets the locale. It then clears the repository, MSL, the offline token
     * and the user data caches. Listeners are notified last, after every clearing step has run.
     */
    private fun doLogout(reason: UserAgent.LogoutReason) {
        // The when is used as a value, so it must cover every LogoutReason. Adding a reason means
        // adding its event string here, or this will not compile.
        logger.logEvent(
            SignedOut(
                when (reason) {
                    UserAgent.LogoutReason.UserInitiated -> "UserInitiated"

                    UserAgent.LogoutReason.NgpAccessDeniedLogout -> "ngpAccessDeniedLogout"

                    UserAgent.LogoutReason.NgpAccessDeniedLogoutSuggested ->
                        "ngpAccessDeniedLogoutSuggested"

                    UserAgent.LogoutReason.MSL -> "msl"

                    UserAgent.LogoutReason.SharedLogout -> "sharedLogout"
                },
            ),
        )
        // Safe call: a logout before the registry setter has built the fetcher skips this step.
        configFetcher?.reset()
        flushLogsOnLogout()

        LocaleManager(context).reset()

        userRepository.onLogout(reason)
        mslAgent.value.reset()

        // The offline token agent is optional. When it is not registered, this step is skipped.
        serviceRegistry.getAgent(OfflineTokenAgent::class.java)?.let { offlineTokenAgent ->
            Log.d("nf_userAgent", "doLogout clearing offline token")
            offlineTokenAgent.clearOfflineToken()
        }

        clearUserData()
        GameMenuButtonPopupWindow.reset()

        // Posted through mainHandler, so listeners get the logout notice on the main thread.
        UserStatusNotifier.notifyLogout(mainHandler, listeners, reason)
    }

    /**
     * Gate for both logout paths. A true shouldLogout means skip, and status is then the value to
     * return. The method is synchronized so that the initialized and signed-in checks and the
     * flag's getAndSet act as one step. Example: two signed-in callers race, and the first flips
     * the flag from false to true and gets (false, null). The second finds it already true and
     * gets (true, OK).
     */
    @Synchronized
    private fun getShouldLogoutWithStatus(): ShouldLogoutWithStatus {
        if (!isInitialized()) {
            Log.w("nf_userAgent", "Can't log user out because agent has not been initialized!")

            // An uninitialized agent is the only skip case that is reported as an error. Its
            // status code's name and numeric value go into the ErrorOccurred event.
            val status: Status = CommonStatus.AGENT_NOT_INITIALIZED
            logger.logEvent(
                ErrorOccurred(
                    null,
                    ErrorType.identity,
                    null,
                    ErrorDetails(
                        status.getStatusCode().name,
                        status.getStatusCode().getValue().toString(),
                        null,
                        null,
                        null,
                    ),
                    NetflixPlatformProvider.gamePlaySessionId,
                    NetflixPlatformProvider.gameSdkType,
                    null,
                ),
            )
            return ShouldLogoutWithStatus(true, status)
        } else if (!isUserLoggedIn) {
            Log.i("nf_userAgent", "User %s is already signed out", userRepository.userState)
            return ShouldLogoutWithStatus(true, CommonStatus.OK)
        } else if (loggedOutFlag.getAndSet(true)) {
            Log.w(
                "nf_userAgent",
                "Logout is in progress... No need to try new one before we complete current request",
            )
            return ShouldLogoutWithStatus(true, CommonStatus.OK)
        }
        return ShouldLogoutWithStatus(false, null)
    }

    /**
     * True when remote config turns shared logout off or the user type is GUEST.
     * requestSharedLogout and performSharedLogoutCheck both skip their work in that case. The !!
     * throws if SdkConfigAgent is missing.
     */
    private fun isSharedLogoutCheckDisabled(): Boolean {
        val isSharedLogoutDisabled = (
            serviceRegistry.getAgent(SdkConfigAgent::class.java)!!.isSharedLogoutDisabled()
            )
        val isUnauthorizedGuestUser = userType == UserType.GUEST
        return (isSharedLogoutDisabled || isUnauthorizedGuestUser)
    }

    /**
     * Runs entirely under logoutMutex. The SSO token is deleted before the gate, so even a skipped
     * logout deletes it, except for SharedLogout. After the gate, the backend logout is awaited,
     * but its result only picks the log message: doLogout runs and OK is returned either way.
     */
    private suspend fun performClientLogout(logoutReason: UserAgent.LogoutReason): Status {
        return logoutMutex.withLock {
            Log.d("nf_userAgent", "logoutUser: logoutReason=$logoutReason")

            if (logoutReason != UserAgent.LogoutReason.SharedLogout) {
                Log.d(
                    "nf_userAgent",
                    "${getAgentName()} performClientLogout: deleteSsoToken",
                )
                metricsHandle.deleteSsoToken("performClientLogout")
            }

            val logoutCheck = getShouldLogoutWithStatus()
            if (logoutCheck.shouldLogout) {
                // Every skip case in the gate supplies a status, so the throw only guards the
                // nullable type.
                return@withLock logoutCheck.status ?: throw IllegalStateException()
            }

            UserMetrics.recordLogout(logoutReason.value)
            val credentialSnapshot = mSLUserCredentialRegistry.getUserId()
            MslCredentialsUpdater(credentialSnapshot, null, userRepository.getCurrentProfileStore())
            val result = LogoutRequest(getGraphQLClient()).logout()
            // Cleared after the backend call and before doLogout, so a later logout is not refused
            // as in progress.
            loggedOutFlag.set(false)
            if (result.isSucceeded()) {
                Log.d(
                    "nf_userAgent",
                    "Logout was user initiated; successfully registered with backend, clear user data...",
                )
            } else {
                Log.w(
                    "nf_userAgent",
                    "Logout was user initiated; fail to register with backend, clear user data...",
                )
            }
            doLogout(logoutReason)
            CommonStatus.OK
        }
    }

    /**
     * InitCallback entry: the start-up handler chosen in initialize() reports its result here, and
     * it is forwarded unchanged to onInitComplete.
     */
    override fun setStatus(status: Status) {
        Log.d(
            "nf_userAgent",
            "Initialization was success: " + status.isSucceeded(),
        )
        onInitComplete(status)
    }

    /**
     * The profile gate config is read once the platform hands the registry. configFetcher stays
     * null until then, so the get*Configuration methods throw if called earlier.
     */
    override var serviceRegistry: ServiceRegistry
        get() = super.serviceRegistry
        set(registry) {
        // Must run first: the mslAgent lazy used below reads serviceRegistry when it resolves.
        super.serviceRegistry = registry
        // requireNotNull throws IllegalArgumentException when SdkConfigAgent is not registered,
        // and then the repository and fetcher are left unbuilt.
        val sdkConfigAgent = requireNotNull(registry.getAgent(SdkConfigAgent::class.java))
        profileGateConfig = sdkConfigAgent.getProfileGateConfig()
        userRepository =
            UserManager(
                getPlatformClientContext(),
                mainHandler,
                registry,
            )
        // Built last because it needs both the resolved MslAgent and the UserManager created just
        // above.
        configFetcher = NgpConfigurationFetcher(context, mslAgent.value, userRepository)
    }

    /**
     * Start-up sequence: creates the metrics handle, registers the device ID and restores the
     * persisted user. It then chooses a handler. With no saved profile ID the path is nonMember.
     * With one that MSL holds a user ID token for, the path is knownToMsl, and otherwise
     * notKnownToMsl. Each branch records its path name before the handler runs with this as
     * callback.
     */
    @Throws(JSONException::class)
    override fun initialize() {
        metricsHandle = MetricsCollectorHandle(context, serviceRegistry)
        DeviceIdRegistry.register(context, deviceAuthAgent.value.getDeviceId())
        userRepository.restoreUser()

        val registry = serviceRegistry
        val lastKnownUserProfileId = userRepository.getSavedProfileId()
        val noProfileId = StringUtils.isEmpty(lastKnownUserProfileId)
        Log.d(
            "nf_userAgent_init_factory",
            "Last know user: %s, user was signed in: %b",
            lastKnownUserProfileId,
            !noProfileId,
        )
        val initializer: UserInitializer =
            if (noProfileId) {
                Log.d("nf_userAgent_init_factory", "No profile ID, user is not logged in.")
                UserMetrics.recordInitPath("nonMember")
                NonMemberInitializer(registry)
            } else {
                Log.d("nf_userAgent_init_factory", "User is most likely logged in.")
                Log.d(
                    "nf_userAgent_init_factory",
                    "Current profile ID: %s, user is logged in if it is not null.",
                    lastKnownUserProfileId,
                )
                // Looks MslAgent up directly in the registry instead of through the mslAgent lazy.
                // The !! throws if it is not registered.
                if (registry.getAgent(MslAgent::class.java)!!.hasUserIdToken(lastKnownUserProfileId)) {
                    UserMetrics.recordInitPath("knownToMsl")
                    KnownToMslInitializer(registry)
                } else {
                    UserMetrics.recordInitPath("notKnownToMsl")
                    NotKnownToMslInitializer(registry, lastKnownUserProfileId!!)
                }
            }
        initializer.initialize(this)
    }

    /** The start found no user that MSL knows: the user agent starts signed out. */
    fun resetToLoggedOut() {
        // Unlike doLogout, this logs no SignedOut event, does not reset MSL and does not notify
        // listeners.
        userRepository.onLogout(UserAgent.LogoutReason.MSL)
        clearUserData()
    }

    fun ssoHandler(): SsoHandler = ssoHandler

    /**
     * Returns the first profile whose profileGuid equals the given ID. It returns null when the
     * repository has no profile list or nothing matches.
     */
    fun getProfileById(profileId: String?): UserProfile? =
        userRepository.getUserProfiles()?.firstOrNull { it.profileGuid == profileId }

    /** The profile's PIN as kept on this device (for an offline switch), null when none is kept. */
    fun getProfilePin(profile: UserProfile): String? = pinCache.get(profile.profileGuid)

    fun setCurrentProfile(profileId: String, profile: UserProfile) {
        Log.d("nf_userAgent", "setCurrentProfile $profileId")
        userRepository.handleProfileFetched(profileId, profile)
    }

    /**
     * Clears the repository's user data and both guest account singletons. doLogout and
     * resetToLoggedOut both call it.
     */
    fun clearUserData() {
        userRepository.clearUserData()
        UserDataCache.getInstance().clear(context)
        PlayerStore.getInstance().clear(context)
    }

    fun setDeleteUserDataOnce(deleteUserData: Boolean) {
        deleteUserDataPending = deleteUserData
    }

    override fun addListener(listener: UserStatusListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: UserStatusListener) {
        listeners.remove(listener)
    }

    /**
     * Signed in and the current profile needs no handle. claimGuestAccount and setHandle read it
     * before and after their work, so that onCurrentProfileReadyToUse fires only on a change from
     * false to true.
     */
    override val isProfileReadyToUse: Boolean get() {
        val isReady =
            userRepository.userState == UserAgent.UserState.SignedIn &&
                !UserUtils.needsHandle(currentProfile)
        Log.d("nf_userAgent", "isProfileReadyToUse: $isReady")
        return isReady
    }

    /**
     * Clears the signed-out markers and the logout flag, then runs LoginFlow on Dispatchers.IO.
     * When the login succeeds, it may auto-select a profile and set a handle, may mark a guest
     * transfer, and notifies listeners of the login. The returned result carries the user GUID and
     * profile name only on success.
     */
    override suspend fun loginUser(loginParams: LoginParams): UserAgent.LoginResult {
        Log.d("nf_userAgent", "loginUser activateAccByEmailPassword")

        val context = context
        // This prelude (stamp the serviced time, clear the signed-out state, reset loggedOutFlag)
        // is repeated in the signup and SSO entry points. It means a flag left set by an earlier
        // logout cannot make the next logout look as if it were in progress.
        PreferenceUtils.putLongPref(context, "pref_ngp_logout_serviced_time", Clock.currentTimeMillis())
        PreferenceUtils.clearSignedOutState(context)

        loggedOutFlag.set(false)

        val loginFlow = LoginFlow(this, mslAgent.value, logger)
        val longResult: StatusWithFlowState =
            withContext(Dispatchers.IO) {
                loginFlow.login(loginParams)
            }
        Log.d("nf_userAgent", "onPasswordLoginComplete longResponse=$longResult")

        // With a signed-in user, the first non-kids profile is selected when the login params ask for it.
        if (loginParams is LoginParams.NativeLoginParams && longResult.status.isSucceeded() &&
            userRepository.getUser() != null && loginParams.autoProfileSelect &&
            getAllProfiles()?.any { !it.isKidsProfile } == true
        ) {
            // The any check above ensures that first finds a non-kids profile. The profile list is
            // read again for the selection.
            Log.d("nf_userAgent", "auto selecting profile")
            val autoSelectResult =
                selectProfile(
                    getAllProfiles()
                        ?.first { !it.isKidsProfile }
                        ?.profileGuid!!,
                    null,
                )

            if (autoSelectResult.status.isSucceeded()) {
                val profile = autoSelectResult.profile

                // A handle is generated only when the selected profile still needs one and the
                // caller asked for it.
                if (loginParams.autoSetHandle && UserUtils.needsHandle(profile)) {
                    // GameFeaturesAgent is looked up by name through the platform property. Any
                    // null along this chain, or a null prefetched result, skips setHandle without
                    // error.
                    val metric =
                        NetflixPlatformProvider.netflixPlatformProperty
                            ?.getAgentRepository()
                            ?.getAgentByName("GameFeaturesAgent")

                    val autoHandleAgent = (metric as GameFeaturesAgent?)?.getAutoHandleAgent() as AutoHandleAgent?
                    val generatedHandle = autoHandleAgent?.getPrefetchedOrFetch()

                    Log.d("nf_userAgent", "autoSetting handle to %s", generatedHandle?.handle)
                    generatedHandle?.handle?.let { handle ->
                        setHandle(handle)
                    }
                }
            }
        }

        // Listeners hear about a login only when the flow succeeded, and the notice is posted
        // through mainHandler.
        if (longResult.status.isSucceeded()) {
            // No user yet but guest account data exists: mark the guest transfer as in progress.
            if (userRepository.getUser() == null) {
                getGuestAccountData()?.let {
                    Log.d(
                        "nf_userAgent",
                        "loginUser: Guest account data found, mark transferInProgress: ${it.playerId}",
                    )
                    userRepository.setTransferInProgress(true)
                }
            }
            UserStatusNotifier.notifyLogin(mainHandler, listeners)
        }

        val status = longResult.status
        val signUpFlowState = longResult.flowState
        // The flow state is returned in both branches. The user GUID and profile name are filled
        // only on success, and may still be null if no user is stored.
        return if (status.isSucceeded()) {
            UserAgent.LoginResult(
                status,
                userRepository.getUser()?.getUserGuid(),
                userRepository.getUser()?.getProfileName(),
                signUpFlowState,
            )
        } else {
            UserAgent.LoginResult(status, null, null, signUpFlowState)
        }
    }

    override suspend fun logoutUser(): Status = performClientLogout(UserAgent.LogoutReason.UserInitiated)

    /**
     * Example: a signed-in non-member whose trial status is ENDED is not logged out. Instead, the
     * end-of-trial preference is set, the auth activity is opened with a fresh session key and OK
     * is returned. Every other case goes through performClientLogout with the given reason.
     */
    override suspend fun requestNgpAccessLogout(reason: UserAgent.LogoutReason): Status {
        val isTrailUser = isNonMember()
        val configAgent = serviceRegistry.getAgent(SdkConfigAgent::class.java)!!
        val isTrialEnded = configAgent.gameTrialStatus == NGP_GameTrialStatus.ENDED
        val isSignedIn = userState == UserAgent.UserState.SignedIn
        val isEndOfTrailLogout = isTrialEnded && isTrailUser && isSignedIn
        Log.d("nf_userAgent", "isEndOfTrailLogout : $isEndOfTrailLogout, isTrailUser:")
        return if (isEndOfTrailLogout) {
            PreferenceUtils.putBooleanPref(context, "nf_user_end_of_trial", true)
            SdkAuthActivity.startSdkAuthActivity(
                context,
                NetflixActivitySessionKeyGenerator.generate("endOfTrialUi"),
            )
            CommonStatus.OK
        } else {
            performClientLogout(reason)
        }
    }

    /**
     * When shared logout is disabled, OK is returned and nothing happens. Otherwise the logout
     * runs with the SharedLogout reason, which keeps the SSO token.
     */
    override suspend fun requestSharedLogout(): Status {
        return if (isSharedLogoutCheckDisabled()) {
            Log.i("nf_userAgent", "requestSharedLogout disabled")
            CommonStatus.OK
        } else {
            performClientLogout(UserAgent.LogoutReason.SharedLogout)
        }
    }

    /**
     * Non-suspending logout. The SSO token is deleted before the gate, and this path does not take
     * logoutMutex. The backend logout is launched without waiting and local state is cleared at
     * once. loggedOutFlag, set by the gate, is not cleared here; the login, signup and SSO entry
     * points clear it.
     */
    override fun requestMslLogout() {
        metricsHandle.deleteSsoToken("requestMslLogout")

        Log.d("nf_userAgent", "performMslLogout")
        if (getShouldLogoutWithStatus().shouldLogout) {
            return
        }

        UserMetrics.recordLogout(UserAgent.LogoutReason.MSL.value)
        val credentialSnapshot = mSLUserCredentialRegistry.getUserId()
        MslCredentialsUpdater(credentialSnapshot, null, userRepository.getCurrentProfileStore())
        // The outcome of this request is not observed. doLogout below runs without waiting for it.
        launch { LogoutRequest(this@UserAgentImpl.getGraphQLClient()).logout() }
        Log.d(
            "nf_userAgent",
            "Logout is required by backend, not waiting for logout response",
        )
        doLogout(UserAgent.LogoutReason.MSL)
    }

    override val currentProfileGuid: String? get() =
        userRepository.getCurrentProfile()?.profileGuid

    override val currentProfile: UserProfile? get() = userRepository.getCurrentProfile()

    override val currentPlayerId: String? get() =
        userRepository.getCurrentProfile()?.ucid

    /**
     * Copies the repository's list into a new array. It returns null when there is no list.
     */
    override fun getAllProfiles(): Array<UserProfile>? =
        if (userRepository.getUserProfiles() != null) {
            userRepository.getUserProfiles()!!.toTypedArray()
        } else {
            null
        }

    override fun isNonMember(): Boolean = userRepository.isNonMember

    override val userType: UserType? get() = userRepository.getUserType()

    override val userState: UserAgent.UserState get() = userRepository.userState

    override val mSLUserCredentialRegistry: MSLUserCredentialRegistry get() = userRepository.getCurrentProfileStore()

    /**
     * Returns null for an empty profile ID or when MSL holds no user ID token for it. Otherwise it
     * returns a new registry bound to that ID. The MslAgent lazy is resolved before the empty
     * check.
     */
    override fun getMSLUserCredentialRegistry(profileId: String): MSLUserCredentialRegistry? {
        val agent = mslAgent.value
        if (StringUtils.isEmpty(profileId)) {
            return null
        }
        if (!agent.hasUserIdToken(profileId)) {
            Log.i("CredentialsHelper", "MSL store does not know for profile %s", profileId)
            return null
        }
        Log.d("CredentialsHelper", "MSL store know for profile %s", profileId)
        return MslProfileCredentialRegistry(profileId)
    }

    /**
     * Uses the current profile's primaryLanguage when it is non-empty. Otherwise it falls back to
     * the language of the stored user locale, the same fallback as when there is no current
     * profile. Example: a profile whose primaryLanguage is "" gets the locale's language.
     */
    override val currentAppLanguage: String get() =
        userRepository.getCurrentProfile()?.let { userProfile ->
            if (StringUtils.isNotEmpty(userProfile.primaryLanguage)) {
                userProfile.primaryLanguage!!
            } else {
                UserLocaleRepository.from(context).getUserLocale().language
            }
        } ?: UserLocaleRepository.from(
            context,
        ).getUserLocale().language

    override fun storeGuestAuthCode(guestAuthCode: String) {
        userRepository.storeGuestAuthCode(guestAuthCode)
    }

    override fun getGuestAccountData(): GuestAccountData? = userRepository.getGuestAccountData()

    /**
     * Example: after setDeleteUserDataOnce(true), the first call returns true and resets the flag,
     * and the next call returns false.
     */
    override fun oneTimeDeleteUserData(): Boolean {
        val old = deleteUserDataPending
        if (old) {
            deleteUserDataPending = false
        }
        return old
    }

    override val isCurrentProfileActivated: Boolean get() = userRepository.isProfileActivated()

    /**
     * Returns "unknown" when no user is stored.
     */
    override val accountGuid: String get() = userRepository.getUser()?.getUserGuid() ?: "unknown"

    /**
     * A new ProfilesRefresher runs on Dispatchers.IO for each call.
     */
    override suspend fun refreshProfiles(suppressNotifications: Boolean): UserAgent.RefreshAccountResult {
        Log.d("nf_userAgent", "refreshProfiles")
        val refresher = ProfilesRefresher(this)
        return withContext(
            Dispatchers.IO,
        ) { refresher.refreshProfiles(suppressNotifications) }
    }

    /**
     * Each call builds a new profile switcher from the factory.
     */
    override suspend fun selectProfile(
        profileGuid: String,
        de3PurchaseId: String?,
    ): UserAgent.SelectProfileResult {
        Log.d("nf_userAgent", "selectProfile $profileGuid")

        return ProfileSelectorFactory.create(
            this,
            mslAgent.value,
            loggingAgent.value,
        ).switchProfile(profileGuid, de3PurchaseId)
    }

    /**
     * Claims a guest account by email and returns the response whether or not it carried data.
     * Only when data is present does it update the repository, log completion and notify
     * listeners.
     */
    override suspend fun claimGuestAccount(
        email: String,
        transferAll: Boolean,
    ): NetflixResult<String> {
        val transferType = GuestTransferLogger.toTransferType(transferAll)
        GuestTransferLogger.logTransferStarted(transferType)
        // Snapshot taken before the request, so the ready-to-use notice below fires only when the
        // claim makes the profile ready.
        val wasProfileReadyToUse = isProfileReadyToUse

        val response =
            ClaimGuestAccountRequest(
                context,
                getGraphQLClient(),
                email,
                transferType,
            ).execute()
        if (response.data != null) {
            userRepository.onGuestAccountClaimed(transferAll)

            GuestTransferLogger.logTransferCompleted(
                getGuestAccountData()?.playerId.orEmpty(),
                userRepository.getCurrentProfile()?.ucid.orEmpty(),
                transferType,
                CommonStatus.OK,
            )

            // Called in the caller's coroutine context, unlike the ready notice below, which
            // switches to Dispatchers.Main.
            listeners.forEach { it.onPlayerTransfer() }
            if (!wasProfileReadyToUse && isProfileReadyToUse) {
                withContext(Dispatchers.Main) {
                    listeners.forEach { it.onCurrentProfileReadyToUse() }
                }
            }
        }

        return response
    }

    /**
     * Sends the current profile GUID as it is, so the request gets null when no profile is
     * selected.
     */
    override suspend fun acknowledgeModerationWarningForCurrentProfile(id: String): NetflixResult<String> {
        val profileGuid = currentProfileGuid
        val graphQLClient = getGraphQLClient()
        return AcknowledgeModerationWarningRequest(
            profileGuid,
            id,
            graphQLClient,
        ).execute()
    }

    /**
     * Any state other than NotSignedIn counts as logged in.
     */
    override val isUserLoggedIn: Boolean get() = userRepository.userState != UserAgent.UserState.NotSignedIn

    /**
     * The whole body runs on Dispatchers.IO. Profiles are refreshed after every request, whether
     * or not it succeeded. On Ok, the repository handle is updated only for registered account
     * types, and listeners get onHandleUpdated on the main thread when a full handle is present.
     */
    override suspend fun setHandle(
        username: String,
    ): SetHandleRequest.Result = withContext(Dispatchers.IO) {
        val hasCurrentProfileBeforeSetHandle = isProfileReadyToUse

        val result = SetHandleRequest(
            this@UserAgentImpl,
            username,
        ).execute()

        refreshProfiles()

        if (result.status == SetHandleStatus.Ok) {
            if (UserType.hasRegisteredAccount(
                    userType,
                )
            ) {
                userRepository
                    .updateHandle(
                        result.handle?.fullHandle,
                    )
            }

            // Runs only when the result carries a full handle; otherwise each listener is skipped.
            withContext(Dispatchers.Main) {
                listeners.forEach { userStatusListener ->
                    result.handle?.fullHandle?.let {
                        userStatusListener.onHandleUpdated(
                            it,
                        )
                    }
                }
            }
        }

        // Fires only on a change to ready. The check runs after the profile refresh, so it
        // reflects the refreshed profile.
        if (!hasCurrentProfileBeforeSetHandle && isProfileReadyToUse) {
            withContext(Dispatchers.Main) {
                listeners.forEach { it.onCurrentProfileReadyToUse() }
            }
        }

        result
    }

    /**
     * This and the two methods below only pass the callback to the matching fetch method of the
     * fetcher.
     */
    override fun getNgpRegistrationConfiguration(callback: UserAgent.NgpRegistrationConfigCallback?) {
        configFetcher!!.fetchRegistrationConfiguration(
            callback,
        )
    }

    override fun getNgpAccountUpgradeConfiguration(callback: UserAgent.NgpAccountUpgradeConfigCallback) {
        configFetcher!!.fetchAccountUpgradeConfiguration(
            callback,
        )
    }

    override fun getNgpLoginConfiguration(callback: UserAgent.NgpLoginConfigCallback?) {
        configFetcher!!.fetchLoginConfiguration(
            callback,
        )
    }

    /**
     * Same prelude as loginUser. This flow is the one that also receives the logging agent.
     */
    override fun signupCreateGuestAccount(callback: UserAgent.NgpSignupStepCallback) {
        val context = context
        PreferenceUtils.putLongPref(context, "pref_ngp_logout_serviced_time", Clock.currentTimeMillis())
        PreferenceUtils.clearSignedOutState(context)

        loggedOutFlag.set(false)

        CreateGuestAccountFlow(
            this,
            mslAgent.value,
            logger,
            loggingAgent.value,
        ).start(callback)
    }

    override fun signupGuest2RegisteredGuest(
        socialOpenId: String,
        signupDetails: NGPSignupRegistrationInputFields,
        callback: UserAgent.NgpSignupStepCallback,
    ) {
        val context = context
        PreferenceUtils.putLongPref(context, "pref_ngp_logout_serviced_time", Clock.currentTimeMillis())
        PreferenceUtils.clearSignedOutState(context)

        loggedOutFlag.set(false)

        GuestToRegisteredGuestFlow(
            this,
            mslAgent.value,
            logger,
        ).start(
            socialOpenId,
            signupDetails,
            callback,
        )
    }

    /**
     * Sends the current app language with the request. This method has no coroutine or flow
     * object; the callback gets the result.
     */
    override fun signupRegisteredGuest2Member(callback: UserAgent.NgpSignupStepCallback) {
        val context = context
        PreferenceUtils.putLongPref(context, "pref_ngp_logout_serviced_time", Clock.currentTimeMillis())
        PreferenceUtils.clearSignedOutState(context)

        loggedOutFlag.set(false)

        SignupRegisteredGuestToMemberRequest(
            context,
            getGraphQLClient(),
            currentAppLanguage,
            callback,
        ).execute()
    }

    override fun signupRegistrationSubmit(
        userDob: String,
        signupDetails: NGPSignupRegistrationInputFields,
        callback: UserAgent.NgpSignupStepCallback,
    ) {
        val context = context
        PreferenceUtils.putLongPref(context, "pref_ngp_logout_serviced_time", Clock.currentTimeMillis())
        PreferenceUtils.clearSignedOutState(context)

        loggedOutFlag.set(false)

        RegistrationSubmitFlow(
            this,
            mslAgent.value,
            logger,
        ).start(
            userDob,
            signupDetails,
            callback,
        )
    }

    /**
     * Unlike the other signup steps, this and signupReturningAccountContinue leave the signed-out
     * markers and loggedOutFlag alone.
     */
    override fun signupNavigateBack(
        signUpFlowState: String,
        email: String,
        callback: UserAgent.NgpSignupStepCallback?,
    ) {
        SignupNavigateBackRequest(
            context,
            getGraphQLClient(),
            signUpFlowState,
            email,
            callback,
        ).navigateBack()
    }

    override fun signupReturningAccountContinue(
        email: String,
        callback: UserAgent.NgpSignupStepCallback,
    ) {
        SignupCheckRegisteredFlow(
            this,
            mslAgent.value,
            logger,
        ).start(
            email,
            callback,
        )
    }

    /**
     * Launches the confirmation and returns at once, so the result reaches the caller only through
     * the callback.
     */
    override fun signupAccountConfirm(
        token: String,
        data: NGPSignupAccountConfirmInputFields,
        callback: UserAgent.NgpSignupStepCallback,
    ) {
        val signupFlow = AccountConfirmFlow(this, mslAgent.value, logger)
        launch {
            signupFlow.confirm(
                token,
                data,
                callback,
            )
        }
    }

    /**
     * Returns false at once when the check is disabled. Otherwise it suspends until the logout
     * store read calls back, and resumes with whether UserUtils finds this account logged out in
     * the blob.
     */
    override suspend fun performSharedLogoutCheck(accountGuid: String): Boolean {
        if (isSharedLogoutCheckDisabled()) {
            Log.i("nf_userAgent", "performSharedLogoutCheck:: disabled")
            return false
        }

        return suspendCoroutine { continuation ->
            serviceRegistry.getStoreApi().readLogoutStore(
                object : NgpStoreApi.ReadCallback<NgpStoreApi.LogoutStoreBlob> {
                    override fun onNgpStoreReadDone(logoutStore: NgpStoreApi.LogoutStoreBlob?) {
                        val isLoggedOut =
                            UserUtils.isLoggedOutInStore(
                                context,
                                logoutStore,
                                accountGuid,
                            )
                        if (!isLoggedOut) {
                            Log.i(
                                "nf_userAgent",
                                "${context.packageName} onNgpStoreReadDone logoutStore is null",
                            )
                        }

                        continuation.resume(isLoggedOut)
                    }

                    // A blob is valid only when it exists and was written by another package, so a
                    // blob this app wrote itself does not count.
                    override fun isResponseValid(response: NgpStoreApi.LogoutStoreBlob?): Boolean =
                        (response != null) && (context.packageName != response.writer)
                },
            )
        }
    }

    /**
     * Runs the login prelude, then maps the SSO outcome to a next action. Example: a
     * CONSUME_SSO_TOKEN_INVALID failure gives SHOW_LOGIN_SCREEN with OK and
     * "CONSUME_SSO_TOKEN_INVALID" as the message.
     */
    override suspend fun startSsoFlow(): SsoFlowResult {
        val context = context
        PreferenceUtils.putLongPref(context, "pref_ngp_logout_serviced_time", Clock.currentTimeMillis())
        PreferenceUtils.clearSignedOutState(context)

        loggedOutFlag.set(false)

        val sdkConfigAgent =
            serviceRegistry.getAgent(SdkConfigAgent::class.java)!!
        val isSsoDisabled = sdkConfigAgent.isSsoDisabled()

        // When SSO is disabled, the login screen is shown with OK and no flow runs.
        val retVal =
            if (isSsoDisabled) {
                Log.i("nf_userAgent", "startSsoFlow sso flow disabled.")
                SsoFlowResult(NextAction.SHOW_LOGIN_SCREEN, CommonStatus.OK, "SSO disabled")
            } else {
                val ssoLoginResponse =
                    NgpSsoLoginFlow(
                        this,
                        mslAgent.value,
                        serviceRegistry.getStoreApi(),
                        logger,
                    ).execute()

                Log.d("nf_userAgent", "onSsoLoginComplete $ssoLoginResponse")

                // Only a successful SSO sign-in notifies listeners of a login, and it leads to the
                // profile gate.
                if (ssoLoginResponse.isSucceeded()) {
                    UserStatusNotifier.notifyLogin(mainHandler, listeners)
                    SsoFlowResult(
                        NextAction.SHOW_PROFILE_GATE,
                        CommonStatus.OK,
                        profileGateReason = ProfileGateReason.ssoTokenSignIn,
                    )
                } else if (ssoLoginResponse.getStatusCode() == StatusCode.SIGNIN_NO_SSO_TOKEN ||
                    ssoLoginResponse.getStatusCode() == StatusCode.CONSUME_SSO_TOKEN_FAILURE ||
                    ssoLoginResponse.getStatusCode() == StatusCode.CONSUME_SSO_TOKEN_INVALID
                ) {
                    // Missing, failed or invalid tokens are not errors: the result still carries
                    // OK and routes to the login screen.
                    SsoFlowResult(
                        NextAction.SHOW_LOGIN_SCREEN,
                        CommonStatus.OK,
                        ssoLoginResponse
                            .getStatusCode()
                            .name,
                    )
                } else {
                    // Any other failure is passed on as the result's status together with
                    // SHOW_ERROR.
                    SsoFlowResult(
                        NextAction.SHOW_ERROR,
                        ssoLoginResponse,
                        "SSO error",
                    )
                }
            }

        return retVal
    }

    /**
     * An empty token or no current profile leaves everything unchanged. Otherwise the profile
     * object is changed in place and then handed to updateProfile.
     */
    override fun onGamerAccessTokenRenewed(newGamerAccessToken: String) {
        if (StringUtils.isNotEmpty(newGamerAccessToken)) {
            currentProfile?.let { profile ->
                Log.i("nf_userAgent", "onGamerAccessTokenRenewed updating gamerAccessToken")
                profile.gamerAccessToken = newGamerAccessToken
                userRepository.updateProfile(profile)
            }
        }
    }

    /**
     * Changes only the in-memory current profile, without updateProfile, and does nothing when no
     * profile is selected.
     */
    override fun setPreferredLanguage(preferredLanguage: String) {
        userRepository.getCurrentProfile()?.gamePreferredLanguage = preferredLanguage
    }

    /**
     * A profile that is not ready always needs the gate or menu. A ready one shows them only if
     * the config turns the gate or the menu on.
     */
    override fun shouldShowProfileGateOrMenu(): Boolean =
        if (isProfileReadyToUse) {
            profileGateConfig.shouldShowProfileGate() || profileGateConfig.shouldShowProfileMenu()
        } else {
            true
        }

    /**
     * Why the profile gate shows for the current profile (the access check's result carries it): a
     * PIN-locked profile must be chosen again, before an incomplete one (no handle yet).
     */
    fun getProfileGateReason(): ProfileGateReason = when {
        currentProfile?.isProfilePinLocked == true -> ProfileGateReason.checkAccessProfileReselectionRequired
        UserUtils.needsHandle(currentProfile) -> ProfileGateReason.currentProfileIncomplete
        else -> ProfileGateReason.unknown
    }

    override fun getAgentName(): String = agentName

    // When shouldLogout is set, the logout is skipped and status is returned instead.
    private data class ShouldLogoutWithStatus(val shouldLogout: Boolean, val status: Status?)

    companion object
}
