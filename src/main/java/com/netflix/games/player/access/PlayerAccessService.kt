/*
 * Keeps the latest player-access check result and turns it into Netflix UI flows, analytics events
 * and player-access callbacks for the game. State is set up lazily by initializeIfNeeded: it waits
 * for the platform, fetches the game-session agent, seeds snapshot and registers a user-status
 * listener. Only then does checkPlayerAccessInternal build a session and store its result in
 * latestResult. requestPlayerAccess never starts a check itself; it waits on latestResult for a
 * usable state, then drives the UI through handleCheckAccessResult. Checks are started by init, by
 * each app foreground and by login or profile changes. Three mutexes split the shared state:
 * resetMutex guards the one-time setup, checkMutex serialises writes to latestResult, and
 * requestMutex lets only one requestPlayerAccess run at a time.
 */
package com.netflix.games.player.access

import android.app.Activity
import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.discrete.game.mobile.NetflixUi
import com.netflix.cl.model.event.discrete.game.mobile.NetflixUiEnd
import com.netflix.cl.model.event.discrete.game.mobile.RequestPlayerAccess
import com.netflix.cl.model.event.discrete.game.mobile.RequestPlayerAccessEnd
import com.netflix.games.NetflixResult
import com.netflix.nfgsdk.internal.offline.OfflineTokenAgent as PlayerAccessCache
import com.netflix.games.cl.ClLogger
import com.netflix.games.internal.ActivityTracker
import com.netflix.games.internal.Clock
import com.netflix.games.performance.crashreporting.CrashReporterSingleton as UnhandledExceptionListener
import com.netflix.games.player.access.automation.AutomationEventHandler as AccessEventHandler
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.AppStateTracker as AppForegroundObservable
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.config.SdkConfigAgent
import com.netflix.mediaclient.service.config.ConfigEvent as UpdateCallback
import com.netflix.mediaclient.service.user.DiscoveryConfig
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.NetflixActivityStateManager.NetflixActivityName
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.auth.parentalgate.PlayerGateConfigProvider
import com.netflix.mediaclient.ui.menu.MenuSettingType
import com.netflix.mediaclient.util.DebugUtils
import com.netflix.nfgsdk.internal.DefaultSessionFactory
import com.netflix.nfgsdk.internal.EventManager
import com.netflix.nfgsdk.internal.GameAppContext
import com.netflix.nfgsdk.internal.DeepLinkLogger as IntentTracker
import com.netflix.nfgsdk.internal.SessionFactory
import com.netflix.nfgsdk.internal.session.SessionContext as SessionState
import com.netflix.nfgsdk.internal.session.GamePlaySessionAgent as GameSessionInfo
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Implements PlayerAccessApi and acts as its own CoroutineScope, so the init block, the listeners
 * and the refresh helpers all launch on scopeContext, which is Dispatchers.IO unless a caller
 * passes another context.
 */
internal class PlayerAccessService(
    private val platform: NetflixPlatform,
    private val appContext: GameAppContext,
    private val userAgent: UserAgent,
    private val discoveryConfig: DiscoveryConfig,
    private val clLogger: ClLogger,
    private val accessCache: PlayerAccessCache,
    scopeContext: CoroutineContext = Dispatchers.IO,
    private val sessionFactory: SessionFactory = DefaultSessionFactory(),
    private val sessionState: SessionState = SessionState(appContext.getContext()),
) : PlayerAccessApi, CoroutineScope {
    override val coroutineContext: CoroutineContext = scopeContext
    /**
     * Stays null until initializeIfNeeded succeeds, so events logged before then carry a null
     * game-play session id.
     */
    private var gameSession: GameSessionInfo? = null
    /**
     * Read once outside resetMutex as a fast path and again inside it. It turns false only after
     * the whole setup block has run, so a setup that throws leaves it true and the next call
     * retries.
     */
    private var needsInit: Boolean = true
    /**
     * Holds the current and previous PlayerAccessInfo. Every rebuild moves the old current into
     * previous: for example (null, null), then (P, null) after setup finds player P, then (Q, P)
     * after a later event for player Q.
     */
    private var snapshot = PlayerAccessEvent(null, null)
    private val foregroundObservable = platform.getAgentRepository().getAppLifecycleState()
    /**
     * Used by requestPlayerAccess to get the current Activity, which is only logged and passed to
     * the deep-link logger.
     */
    private var accessWaiter: ActivityTracker = ActivityTracker(foregroundObservable)

    /**
     * Starts at NOT_READY. requestPlayerAccess filters that state out, so any request made before
     * the first check finishes, or after reset, waits for the next stored result.
     */
    private val latestResult = MutableStateFlow(AccessCheckResult.notReady())

    private val resetMutex = Mutex()
    private val checkMutex = Mutex()
    private val requestMutex = Mutex()

    /**
     * The debug handler subscribes before any setup has run, so snapshot is still empty and it
     * gets no replay. The foreground listener is registered only after the first check returns, so
     * a foreground event that comes earlier starts no check.
     */
    init {
        Log.d(NF_ACCESS, "init")
        if (DebugUtils.isDebugBuild()) {
            subscribeAndNotify(AccessEventHandler(appContext.getContext()))
        }
        launch {
            checkPlayerAccessInternal("init")
            registerForegroundListener()
        }
    }

    override fun hideNetflixAccessButton(activity: Activity): NetflixResult<Unit> {
        Log.v(NF_ACCESS, "hideNetflixAccessButton activity=$activity")
        return appContext
            .getUiApi()
            .hideNetflixMenuButton(activity)
    }

    /**
     * Runs a full new check on every call, waiting on checkMutex behind any check already in
     * progress, and returns a copy of the stored result.
     */
    override suspend fun checkPlayerAccess(): AccessCheckResult {
        return checkPlayerAccessInternal("service_api_call")
    }

    /**
     * Suspends on IO. The start event is logged before the lock, so each caller logs its start at
     * once even while another request holds requestMutex. Inside the lock it waits for a result,
     * runs the matching UI flow and logs the end event. The returned data comes from the user
     * agent's state at the end, not from the check result.
     */
    @OptIn(FlowPreview::class)
    override suspend fun requestPlayerAccess(showNetflixUi: Boolean): NetflixResult<PlayerAccessInfo> = withContext(Dispatchers.IO) {
        Log.d(NF_ACCESS, "RequestPlayerAccess start")
        val requestId = UUID.randomUUID().toString()
        val now = Clock.now()

        sendRequestStart(showNetflixUi, requestId)

        requestMutex.withLock {
            // Wait for the shared check access result instead of starting another check access call
            Log.d(NF_ACCESS, "RequestPlayerAccess: waiting for check access result")
            val waitStart = Clock.now()
            // A StateFlow replays its current value, so a result that is already present returns
            // at once. After 100_000 ms (100 s) the timeout throws, and catch emits
            // AccessCheckResult.notReady(), so the request goes on instead of failing.
            val firstResult = observeAccessResults()
                .filter { it.state != AccessState.NOT_READY }
                .timeout(100_000.milliseconds)
                .catch { emit(AccessCheckResult.notReady()) }
                .first()
            // Only logged. The log prints latestResult's current state, which a check that
            // finished after firstResult was taken can already have replaced.
            val waitDuration = Clock.now() - waitStart
            Log.d(NF_ACCESS, "RequestPlayerAccess: Done waiting for check access result [state: ${latestResult.value.state}] after $waitDuration ms ")

            // May be null. A null activity skips both the deep-link logging and the component
            // name; the request still goes on.
            val activity: Activity? = accessWaiter.awaitActivity()
            val componentName = activity?.componentName
            Log.v(NF_ACCESS, "requestPlayerAccess activity $componentName")
            activity?.let {
                IntentTracker.logDeepLink(it.intent)
            }

            // The UI flow is started before the end event, so the logged duration covers the wait,
            // the UI dispatch and the logging. For example, with a start at 1000 ms and the end
            // read at 1500 ms, 500 is logged.
            handleCheckAccessResult(firstResult, showNetflixUi)

            sendRequestEnd(
                firstResult,
                Clock.now() - now,
                requestId,
                showNetflixUi
            )
            // Comes from getPlayerAccessInfo rather than firstResult. A signed-in user with a
            // player id gets data even when the check state was an error, and any other user gets
            // error -3.
            val returnResult = buildPlayerAccessResult()
            Log.d(NF_ACCESS, "RequestPlayerAccess end with data: ${returnResult.data}, error: ${returnResult.error}")
            returnResult
        }
    }

    /**
     * Synchronous and needs no setup, so it reads the user agent directly. The checks run in a
     * fixed order and each returns its own error at the first failure.
     */
    override fun getPlayerTransferInfo(): NetflixResult<PlayerTransferInfo> {
        if (!platform.isReady()) {
            return NetflixResult.withError(-2, "Platform is not initialized")
        }
        if (!userAgent.isProfileReadyToUse) {
            return NetflixResult.withError(-3, "User agent player is not ready")
        }

        // Guest data is checked before the user type, so a member with no guest data gets -5101,
        // not player data.
        val guestAccountData = userAgent.getGuestAccountData()
            ?: return NetflixResult.withError(
                -5101,
                "User agent guest info missing"
            )

        val userType = userAgent.userType
        // Only MEMBER users can succeed. Any other or null user type falls through to the final
        // -5102 error, as does a member whose player id is null.
        if (userType == UserType.MEMBER) {
            val currentPlayerId = userAgent.currentPlayerId
            if (null == currentPlayerId) {
                return NetflixResult.withError(
                    -5102,
                    "User agent player id is not ready"
                )
            } else {
                return NetflixResult.withData(
                    PlayerTransferInfo(
                        currentPlayerId,
                        guestAccountData.playerId,
                        guestAccountData.userChoice
                    )
                )
            }
        }
        return NetflixResult.withError(
            -5102,
            "User agent is still in guest mode"
        )
    }

    /**
     * Adds the handler without replaying snapshot. Use subscribeAndNotify to also get the current
     * state.
     */
    override fun subscribe(handler: EventHandler) {
        appContext.getEventManager().addHandler(handler)
    }

    override fun showNetflixAccessButton(activity: Activity, location: Location): NetflixResult<Unit> {
        Log.v(NF_ACCESS, "showNetflixAccessButton activity=$activity")
        return appContext
            .getUiApi()
            .showNetflixMenuButton(userAgent, activity, location)
    }

    /**
     * Only latestResult changes, under checkMutex. snapshot and setup state are kept, and nothing
     * starts a new check, so waiting requests hold until a later check or their 100 s timeout.
     */
    override suspend fun reset() {
        setLastCheckAccessResult(AccessCheckResult.notReady(), "reset")
    }

    /**
     * Replays snapshot at once only if either side is set, which first happens after setup finds a
     * signed-in player or after an access event has been built.
     */
    override fun subscribeAndNotify(handler: EventHandler) {
        appContext.getEventManager().addHandler(handler)
        if (snapshot.current != null || snapshot.previous != null) {
            handler.onPlayerAccessChanged(snapshot)
        }
    }

    /**
     * The game-play session id is read before setup runs, so on the very first call the logger may
     * get null. Each failure is reported to the logger before the error is returned, and the
     * result of a shown gate is reported as well.
     */
    override suspend fun showParentalGate(): NetflixResult<ParentalGateResult> {
        val requestId = UUID.randomUUID().toString()
        val parentalGateReporter = ParentalGateLogger(
            clLogger,
            Clock,
            requestId,
            gameSession?.getGamePlaySessionId()
        )
        val initStatus = initializeIfNeeded()
        // Setup failure returns -2 with the platform status code as its message; a setup exception
        // propagates instead.
        if (initStatus.isError()) {
            parentalGateReporter.onError(-2)
            return NetflixResult.withError(
                -2,
                initStatus.getStatusCode().toString()
            )
        }

        if (!PlayerGateConfigProvider
                .playerGateConfigProvider
                .isFeatureSupported()
        ) {
            parentalGateReporter.onError(-9)
            return NetflixResult.withError(
                -9,
                "ShowParentalGateModal API is not supported for this game."
            )
        }

        val result = appContext
            .getUiApi()
            .showParentalGate(appContext.getContext())

        parentalGateReporter.onResult(result)
        return NetflixResult.withData(result)
    }

    /**
     * Read-only view of latestResult. A new collector gets the current value at once, then each
     * distinct later value.
     */
    override fun observeAccessResults(): Flow<AccessCheckResult> {
        return latestResult.asStateFlow()
    }

    /**
     * Unlike showParentalGate, the session id is read after setup, so it is set whenever setup
     * succeeded.
     */
    override suspend fun getPlayerToken(): NetflixResult<String> {
        val initStatus = initializeIfNeeded()
        if (initStatus.isSucceeded().not()) {
            return NetflixResult.withError(
                -2,
                initStatus.getStatusCode().toString()
            )
        }

        val playerTokenReporter = PlayerAuthCodeFetcher(
            clLogger,
            gameSession?.getGamePlaySessionId(),
            Clock
        )

        return playerTokenReporter.fetchAuthCode(userAgent)
    }

    /**
     * Does nothing when the user type is null or maps to no membership status.
     */
    override fun showUpgradeMembership() {
        userAgent.userType
            ?.toMembershipStatus()
            ?.let { membershipStatus ->
                appContext.getUiApi().showUpgradeMembership(membershipStatus)
            }
    }

    /**
     * Success depends only on the user agent being signed in with a profile and a player id.
     */
    private fun buildPlayerAccessResult(): NetflixResult<PlayerAccessInfo> {
        return getPlayerAccessInfo(userAgent)?.let { NetflixResult.withData(it) }
            ?: NetflixResult.withError(-3)
    }

    /**
     * Moves the snapshot's current info into previous; callers assign the result back to snapshot
     * before notifying.
     */
    private fun buildPlayerAccessEvent(): PlayerAccessEvent {
        return PlayerAccessEvent(getPlayerAccessInfo(userAgent), snapshot.current)
    }

    /**
     * A null result means sendTransferEvent drops the event, and the reason is logged.
     */
    private fun buildPlayerTransferInfo(): PlayerTransferInfo? {
        val guestAccountData = userAgent.getGuestAccountData()
        if (guestAccountData == null) {
            Log.d(NF_ACCESS, "dropped playedTransfer event, guestAccountData is null")
            return null
        }
        val currentPlayerId = userAgent.currentPlayerId
        if (currentPlayerId == null) {
            Log.d(NF_ACCESS, "dropped playedTransfer event, playerId is null")
            return null
        }
        return PlayerTransferInfo(currentPlayerId, guestAccountData.playerId, guestAccountData.userChoice)
    }

    /**
     * Awaits the platform status on every call. A failed status skips setup and is returned, so
     * later calls retry once the platform succeeds. Setup runs at most once because of the
     * check-lock-check on needsInit, and it throws IllegalStateException if the game-session agent
     * is missing.
     */
    private suspend fun initializeIfNeeded(): Status {
        val initStatus = platform.awaitStatus()

        if (initStatus.isSucceeded() && needsInit) {
            resetMutex.withLock {
                if (needsInit) {
                    Log.i(NF_ACCESS, "Initializing SDK state")

                    gameSession = platform
                        .getAgentRepository()
                        .getAgent(GameSessionInfo::class.java)
                        ?: throw IllegalStateException("GameSession wasn't initialized.")

                    // At setup the old current is still null, so snapshot becomes (player or null,
                    // null).
                    val playerInfo = getPlayerAccessInfo(userAgent)
                    snapshot = PlayerAccessEvent(playerInfo, snapshot.current)

                    UnhandledExceptionListener.getCrashReporter().updatePlayerId(userAgent.currentPlayerId)
                    // Registered inside the one-time block, so login, profile and transfer
                    // callbacks arrive only after the first successful setup and are registered
                    // only once.
                    userAgent.addListener(PlayerStatusListener(this))
                    needsInit = false
                }
            }
        }

        return initStatus
    }

    /**
     * Writes under checkMutex so that it cannot interleave with a check that is storing its own
     * result.
     */
    private suspend fun setLastCheckAccessResult(value: AccessCheckResult, reason: String) {
        checkMutex.withLock {
            Log.d(NF_ACCESS, "setLastCheckAccessResult[$reason]: ${value.state}")
            latestResult.value = value
        }
    }

    /**
     * Setup runs outside checkMutex because it may suspend on the platform status. Under the lock,
     * a failed status is stored as SHOW_ERROR carrying that status; otherwise a new session with a
     * fresh request id runs checkAccess. Concurrent checks run one after another, and the last one
     * to finish sets the stored value.
     */
    private suspend fun checkPlayerAccessInternal(reason: String): AccessCheckResult {
        val initStatus = initializeIfNeeded()

        return checkMutex.withLock {
            if (initStatus.isSucceeded().not()) {
                latestResult.value = AccessCheckResult(AccessState.SHOW_ERROR, initStatus)
            } else {
                // Start a new session only after SDK successfully initializes
                val requestId = UUID.randomUUID().toString()
                Log.i(NF_ACCESS, "checkPlayerAccessInternal [$reason] start")
                // gameSession is set here: a succeeded status means setup either ran or threw
                // before this point.
                val session = sessionFactory.createSession(
                    appContext,
                    platform,
                    userAgent,
                    clLogger,
                    discoveryConfig,
                    gameSession!!,
                    requestId,
                    accessCache
                )

                latestResult.value = session.checkAccess()
            }

            Log.d(NF_ACCESS, "lastCheckAccessResult[checkPlayerAccessInternal] ${latestResult.value.state}")
            latestResult.value.copy()
        }
    }

    /**
     * Maps each state to one UI flow. Login, profile-gate, registration, copy-link, moderation and
     * error flows start whatever showNetflixUi is. The flag only gates the player-access-changed
     * notification for PLAYER_ACCESS_OK and for the discovery states when their feature is off.
     */
    private suspend fun handleCheckAccessResult(accessCheckResult: AccessCheckResult, showNetflixUi: Boolean) {
        Log.i(NF_ACCESS, "handleCheckAccessResult ${accessCheckResult.state}")
        when (accessCheckResult.state) {
            // Both states share the login flow, which is skipped by the early return when the
            // existing comment's condition holds.
            AccessState.SHOW_LOGIN_SCREEN, AccessState.PLAYER_ACCESS_LOST -> {
               // Leave the login/password flow alone while a login activity was the last stopped one and Netflix activities are still visible.
               if (loginActivities.contains(NetflixActivityStateManager.lastStoppedNetflixActivity) &&
                   NetflixActivityStateManager.netflixActivityVisibilityCount > 0) {
                    return
               }
               appContext
                   .getUiApi()
                   .completeLoginPasswordUIFlow()
            }
            AccessState.SHOW_PROFILE_GATE -> {
                // A result without a reason still opens the profile gate, with the reason set to
                // unknown.
                val profileGateReason = accessCheckResult.profileGateReason
                    ?: ProfileGateReason.unknown
                Log.i(NF_ACCESS, "handleCheckAccessResult SHOW_PROFILE_GATE reason $profileGateReason")
                appContext
                    .getUiApi()
                    .completeShowProfileGateFlow(profileGateReason)
            }
            AccessState.SHOW_REGISTRATION_SCREEN -> {
                appContext
                    .getUiApi()
                    .completeConfirmTrialUIFlow()
            }
            AccessState.SHOW_COPY_LINK -> {
                appContext
                    .getUiApi()
                    .completeSignupUIFlow()
            }
            AccessState.PLAYER_ACCESS_OK -> {
                Log.i(
                    NF_ACCESS,
                    "handleCheckAccessResult state ${accessCheckResult.state.name} nothing to show, return player access."
                )
                if (showNetflixUi) {
                    // Switches to the main thread so the snapshot write and the handler callbacks
                    // both happen there; the suspend function returns only after handlers are
                    // notified.
                    withContext(Dispatchers.Main) {
                        snapshot = buildPlayerAccessEvent()
                        (appContext.getEventManager() as EventManager).notifyPlayerAccessChanged(snapshot)
                    }
                }
            }
            AccessState.SHOW_DISCOVERY_HOME -> {
                // With discovery home enabled, the menu is shown and the notification is skipped,
                // even when showNetflixUi is true.
                if (discoveryConfig.isDiscoveryHomeEnabled()) {
                    appContext
                        .getUiApi()
                        .completeShowHomeMenuFlow(null, MenuSettingType.DISCOVERY_HOME_PRE_PLAY)
                    return
                }
                if (showNetflixUi) {
                    withContext(Dispatchers.Main) {
                        snapshot = buildPlayerAccessEvent()
                        (appContext.getEventManager() as EventManager).notifyPlayerAccessChanged(snapshot)
                    }
                }
            }
            AccessState.SHOW_DISCOVERY_PROFILE_GATE -> {
                // Same pattern as discovery home, using the profile-gate setting and menu type.
                if (discoveryConfig.isDiscoveryProfileGateEnabled()) {
                    appContext
                        .getUiApi()
                        .completeShowHomeMenuFlow(null, MenuSettingType.DISCOVERY_PROFILE_GATE_PRE_PLAY)
                    return
                }
                if (showNetflixUi) {
                    withContext(Dispatchers.Main) {
                        snapshot = buildPlayerAccessEvent()
                        (appContext.getEventManager() as EventManager).notifyPlayerAccessChanged(snapshot)
                    }
                }
            }
            AccessState.MODERATION_ENFORCEMENT ->
                    if (accessCheckResult.moderationMessage == null) {
                        Log.e(NF_ACCESS, "handleCheckAccessResult MODERATION_ENFORCEMENT but moderationMessage is null status=" + accessCheckResult.status)
                        appContext.getUiApi().completeCheckPlayerAccessErrorFlow(accessCheckResult.status)
                    } else {
                        appContext.getUiApi().completeModerationActivity(accessCheckResult.moderationMessage)
                    }
            else ->  {
                // The remaining states reach here: SHOW_ERROR, TRY_OFFLINE_ON_NETWORK_ERROR and
                // NOT_READY.
                Log.i(NF_ACCESS, "handleCheckAccessResult ${accessCheckResult.state} status=${accessCheckResult.status}")
                appContext
                    .getUiApi()
                    .completeCheckPlayerAccessErrorFlow(accessCheckResult.status)
            }
        }
    }

    /**
     * Fire-and-forget on the main thread; the caller returns before handlers run. It notifies
     * whatever state the check produced.
     */
    private fun sendSdkReady(reason: String) {
        Log.v(NF_ACCESS, "sendSdkReady send onPlayerAccessChanged - reason=$reason")
        launch(Dispatchers.Main) {
            snapshot = buildPlayerAccessEvent()
            (appContext.getEventManager() as EventManager).notifyPlayerAccessChanged(snapshot)
        }
    }

    private fun sendTransferEvent() {
        Log.v(NF_ACCESS, "sendTransferEvent ")
        // Runs on the main thread so that transfer handlers are called there, like access-changed
        // handlers.
        launch(Dispatchers.Main) {
            buildPlayerTransferInfo()?.let { (appContext.getEventManager() as EventManager).notifyPlayerTransfer(it) }
        }
    }

    /**
     * The check and the notification run one after the other in one coroutine, so the event
     * reflects the user agent after the new check.
     */
    private fun refreshPlayerAccess() {
        launch(Dispatchers.IO) {
            checkPlayerAccessInternal("refreshPlayerAccess")
            sendSdkReady("refreshPlayerAccess")
        }
    }

    /**
     * A UI request logs NetflixUi and a plain request logs RequestPlayerAccess; both carry the
     * same request id as the matching end event.
     */
    private fun sendRequestStart(showNetflixUi: Boolean, requestId: String) {
        if (showNetflixUi) {
            clLogger.logEvent(
                NetflixUi(
                    requestId,
                    gameSession?.getGamePlaySessionId(),
                    NetflixPlatformProvider.gameSdkType,
                    null
                )
            )
        } else {
            clLogger.logEvent(
                RequestPlayerAccess(
                    requestId,
                    gameSession?.getGamePlaySessionId(),
                    NetflixPlatformProvider.gameSdkType,
                    null
                )
            )
        }
    }

    /**
     * A null result maps to netflixGameUi like PLAYER_ACCESS_OK. The when has no else, so a new
     * AccessState must be added here or it will not compile.
     */
    private fun sendRequestEnd(
        first: AccessCheckResult?,
        duration: Long,
        requestId: String,
        showNetflixUi: Boolean
    ) {
        val appView = when (first?.state) {
            AccessState.PLAYER_ACCESS_OK,
            null -> AppView.netflixGameUi
            AccessState.SHOW_LOGIN_SCREEN,
            AccessState.PLAYER_ACCESS_LOST -> AppView.login
            AccessState.SHOW_PROFILE_GATE -> AppView.profilesGate
            AccessState.SHOW_ERROR,
            AccessState.TRY_OFFLINE_ON_NETWORK_ERROR -> AppView.errorDialog
            AccessState.SHOW_REGISTRATION_SCREEN -> AppView.registration
            AccessState.SHOW_COPY_LINK  -> AppView.finishSignUp
            AccessState.SHOW_DISCOVERY_HOME -> AppView.netflixGameMenu
            AccessState.SHOW_DISCOVERY_PROFILE_GATE -> AppView.netflixGameMenu
            AccessState.MODERATION_ENFORCEMENT -> when (first.status?.getStatusCode()) {
                StatusCode.NGP_ACCESS_PROFILE_BANNED -> AppView.gameModerationBanInterstitial
                StatusCode.NGP_ACCESS_PROFILE_SUSPENDED -> AppView.gameModerationGameSuspensionInterstitial
                StatusCode.NGP_ACCESS_PROFILE_WARNED -> AppView.gameModerationWarningInterstitial
                else -> AppView.errorDialog // any other enforcement status code falls back to the error dialog
            }
            AccessState.NOT_READY -> AppView.errorDialog
        }

        // With no status, message?.getValue() is null and the following toString() gives the
        // string "null", while the name field stays null.
        val message = first?.status?.getStatusCode()

        val event = if (showNetflixUi) {
            NetflixUiEnd(
                appView,
                null,
                false,
                1,
                message?.getValue().toString(),
                message?.name,
                duration,
                requestId,
                gameSession?.getGamePlaySessionId(),
                NetflixPlatformProvider.gameSdkType,
                null
            )
        } else {
            RequestPlayerAccessEnd(
                appView,
                null,
                false,
                1,
                message?.getValue().toString(),
                message?.name,
                duration,
                requestId,
                gameSession?.getGamePlaySessionId(),
                NetflixPlatformProvider.gameSdkType,
                null
            )
        }

        clLogger.logEvent(event)
    }

    /**
     * Foreground events re-check access, run the UI handling and refresh the SDK config in one
     * coroutine; background events are ignored.
     */
    private class ForegroundListener(private val playerAccessService: PlayerAccessService) : AppForegroundObservable.AppVisibilityListener {
        override fun onAppBackground(tracker: AppForegroundObservable?) {}

        override fun onAppForeground(tracker: AppForegroundObservable?) {
            Log.d(NF_ACCESS, "AppState:app foregrounded")
            playerAccessService.launch {
                val lastResult = playerAccessService.checkPlayerAccessInternal("onAppForegrounded")

                // only show Netflix check ui on background when it's one of the following scenario: 1. haven't initialized 2. there is a Netflix ui running in the foreground.
                val shouldShowNetflixUI = lastResult.state == AccessState.NOT_READY || playerAccessService.shouldShowNetflixUIOnAppForeground(lastResult)
                // The flag only controls the access-changed notification; screens for login, gate,
                // error and similar states are started here on every foreground.
                playerAccessService.handleCheckAccessResult(lastResult, shouldShowNetflixUI)
                // Runs after the UI handling on every foreground, whatever the check result was.
                playerAccessService.refreshPlatformConfigOnForeground()
            }
        }
    }

    private fun registerForegroundListener() {
        Log.d(NF_ACCESS, "Registering foreground listener.")
        foregroundObservable.addAppVisibilityListener(ForegroundListener(this))
    }

    /**
     * Reads the platform from NetflixPlatformProvider, not from the constructor's platform, and
     * throws if the config agent is absent.
     */
    private suspend fun refreshPlatformConfigOnForeground() {
        Log.d(NF_ACCESS, "refreshPlatformConfigOnForeground")
        val plaformImpl = NetflixPlatformProvider.netflixPlatformProperty
        val config = plaformImpl?.getAgentRepository()?.getAgent(SdkConfigAgent::class.java)
        config!!.refreshConfig(UpdateCallback.Foreground)
    }

    // Decides from the last stopped Netflix activity whether the Netflix check UI is shown when the game resumes from background.
    private fun shouldShowNetflixUIOnAppForeground(lastResult: AccessCheckResult) : Boolean {
        val lastStoppedActivity = NetflixActivityStateManager.lastStoppedNetflixActivity
        Log.d(NF_ACCESS, "shouldShowNetflixUIOnAppForeground: ${lastResult.state}, lastActivity: $lastStoppedActivity")
        // Only five states can return true. For example, SHOW_ERROR with NetworkError returns true
        // even when the last stopped activity is not an SDK one, while PLAYER_ACCESS_OK always
        // returns false.
        when (lastResult.state) {
            AccessState.SHOW_LOGIN_SCREEN,
            AccessState.SHOW_PROFILE_GATE -> return sdkActivities.contains(NetflixActivityStateManager.lastStoppedNetflixActivity)
            AccessState.SHOW_ERROR -> return sdkActivities.contains(NetflixActivityStateManager.lastStoppedNetflixActivity) || lastResult.status == CommonStatus.NetworkError || lastResult.status == CommonStatus.GameForceUpdateRequired
            AccessState.SHOW_REGISTRATION_SCREEN,
            AccessState.SHOW_COPY_LINK -> return sdkActivities.contains(NetflixActivityStateManager.lastStoppedNetflixActivity)
            else -> return false
        }
    }

    /**
     * Registered once by initializeIfNeeded and holds the service so it can start work in its
     * scope.
     */
    private class PlayerStatusListener(
        private val playerAccessService: PlayerAccessService
    ) : UserStatusListener {
        // A sign-in gives a player where there was none: access is checked again (no old player's result to drop).
        override fun onLogin() = playerAccessService.refreshPlayerAccess()

        /**
         * The changed flag is not read; every profile change clears the stored result and
         * re-checks.
         */
        override fun onProfileChange(changed: Boolean) {
            playerAccessService.launch {
            // latestResult is reset first, so the old player's result is not left in place while
            // the new check runs. refreshPlayerAccess only launches that check.
            playerAccessService.reset()
            playerAccessService.refreshPlayerAccess()
            }
        }

        /**
         * Only forwards the event; the transfer info is built later on the main thread and may be
         * dropped.
         */
        override fun onPlayerTransfer() {
            playerAccessService.sendTransferEvent()
        }
    }

    companion object {
        private const val NF_ACCESS = "nf_AccessServiceImpl"
        /**
         * Netflix screens that count as running Netflix UI when deciding, on foreground, whether
         * to notify access changes.
         */
        private val sdkActivities = listOf(
            NetflixActivityName.SdkAuthActivity,
            NetflixActivityName.SdkErrorActivity,
            NetflixActivityName.ProfilesGateActivity,
            NetflixActivityName.LoginWebViewActivity, // web login
            NetflixActivityName.WelcomeGuestActivity, // guest login
            NetflixActivityName.AccountTransferActivity, //account transfer activity
            NetflixActivityName.MenuActivity,
            NetflixActivityName.SignUpCopyUrlActivity)
        /**
         * Subset of sdkActivities; a visible login flow from these is left alone by
         * handleCheckAccessResult.
         */
        private val loginActivities = listOf(NetflixActivityName.LoginWebViewActivity, NetflixActivityName.WelcomeGuestActivity)

        /**
         * Returns info only for a signed-in user with a current profile and a player id; a null
         * user type becomes GUEST. For example, a signed-in member whose player id is null gets
         * null.
         */
        private fun getPlayerAccessInfo(userAgent: UserAgent): PlayerAccessInfo? {
            val currentProfile = userAgent.currentProfile
            val userState = userAgent.userState
            Log.d(NF_ACCESS, "Current user profile: $currentProfile userState=$userState")
            if (currentProfile != null && userAgent.userState == UserAgent.UserState.SignedIn) {
                val membershipStatus = userAgent.userType?.toMembershipStatus() ?: MembershipStatus.GUEST
                val playerInfo = PlayerAccessInfo(userAgent.currentPlayerId ?: return null, membershipStatus)
                Log.d(NF_ACCESS, "Returned Netflix user profile: %s", playerInfo)
                return playerInfo
            } else {
                return null
            }
        }
    }
}
