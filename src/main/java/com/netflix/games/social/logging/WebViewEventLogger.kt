/*
 * Turns web view lifecycle callbacks into client logging records and sends them through a
 * ClLogger. Callbacks that start a session (presentation, initialization, open view) build a
 * Session, log it with logSession, and return it. The caller later closes it with onActionFailed,
 * onSessionEnded or onSessionCanceled. The other callbacks build one discrete event and log it
 * with logEvent. Most records carry the game id held in the companion object, the game play
 * session id, the version string, and tracking info with foreground and network state read at call
 * time, so setGameId should run before events are built.
 */
package com.netflix.games.social.logging

import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.TrackingInfo
import com.netflix.cl.model.event.discrete.game.webview.AlertClosed
import com.netflix.cl.model.event.discrete.game.webview.AlertPresented
import com.netflix.cl.model.event.discrete.game.webview.BridgeMessageReceived
import com.netflix.cl.model.event.discrete.game.webview.BridgeMessageSent
import com.netflix.cl.model.event.discrete.game.webview.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.webview.InitializationRestart
import com.netflix.cl.model.event.discrete.game.webview.UnrecoverableError
import com.netflix.cl.model.event.discrete.game.webview.WebBridgeInit
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionCanceled
import com.netflix.cl.model.event.session.SessionEnded
import com.netflix.cl.model.event.session.action.ActionFailed
import com.netflix.cl.model.event.session.action.game.webview.Initialization
import com.netflix.cl.model.event.session.action.game.webview.OpenView
import com.netflix.cl.model.event.session.game.webview.WebViewPresentation
import com.netflix.cl.model.game.AppStateType
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.webview.AlertActionType
import com.netflix.cl.model.game.webview.BridgeMessageDirection
import com.netflix.cl.model.game.webview.ErrorReason
import com.netflix.games.GamesContext
import com.netflix.games.cl.ClLogger
import com.netflix.games.cl.DefaultClLogger as ClLoggerImpl
import com.netflix.games.network.ConnectivityChecker
import com.netflix.games.network.NetworkStatus
import com.netflix.games.social.network.SystemMetrics
import com.netflix.games.social.ui.webview.AlertType
import com.netflix.games.social.ui.webview.WebViewAlert
import com.netflix.games.social.ui.webview.WebViewInit
import com.netflix.games.social.ui.webview.WebViewPayload
import com.netflix.games.social.ui.webview.WebViewScreen
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.util.ProcFileReader

import org.json.JSONObject

/**
 * The default arguments are evaluated only when the caller omits them, so building this class with
 * no arguments needs GamesContext.getContext() to be usable at that moment for the
 * ConnectivityChecker.
 */
class WebViewEventLogger(
    private val logger: ClLogger = ClLoggerImpl(),
    private val version: String = "1.9.1",
    private val networkState: NetworkStatus = ConnectivityChecker(GamesContext.getContext())
) : WebViewEvents {
    /**
     * The session is returned after it is logged, so the caller keeps the handle it needs to end
     * or cancel the presentation later.
     */
    override fun onPresented(): Session {
        return WebViewPresentation(
            gameId,
            NetflixPlatformProvider.gamePlaySessionId,
            version,
            AppView.webView,
            appStateInfo()
        ).also { logEventOrSession(it) }
    }

    override fun onInitialization(): Session {
        return Initialization(
            gameId,
            AppView.webView,
            NetflixPlatformProvider.gamePlaySessionId,
            null,
            version,
            null,
            appStateInfo()
        ).also { logEventOrSession(it) }
    }

    /**
     * The restart reason has no field of its own here; getRestartInfo folds it into the tracking
     * info passed as the last argument.
     */
    override fun onInitializationRestart(reason: RestartReason?) {
        logger.logEvent(
            InitializationRestart(
                gameId,
                version,
                NetflixPlatformProvider.gamePlaySessionId,
                NetflixPlatformProvider.gameSdkType,
                null,
                getRestartInfo(reason)
            )
        )
    }

    /**
     * Each feature is logged through its toString form, so the logged names follow however the
     * feature type renders itself.
     */
    override fun onWebBridgeInit(init: WebViewInit) {
        logger.logEvent(
            WebBridgeInit(
                init.features.map { it.toString() }.toTypedArray(),
                gameId,
                version,
                NetflixPlatformProvider.gamePlaySessionId,
                NetflixPlatformProvider.gameSdkType,
                null
            )
        )
    }

    override fun onOpenView(payload: WebViewPayload?): Session {
        // This when covers every WebViewScreen constant plus null, so adding a screen constant
        // stops compilation until it is mapped here. A null payload and a payload with a null
        // screen both land on AppView.webView.
        val viewId = when (payload?.screen) {
            WebViewScreen.FRIENDS_LIST -> AppView.gameSocialFriendsList
            WebViewScreen.BLOCKED_LIST -> AppView.gameSocialBlockedPlayersList
            // The block, report and action sheets all log as the same in-game player card view, so
            // they cannot be told apart by view id alone.
            WebViewScreen.BLOCK_PLAYER_SHEET,
            WebViewScreen.REPORT_PLAYER_SHEET,
            WebViewScreen.ACTION_SHEET -> AppView.gameSocialInGamePlayerCard
            WebViewScreen.PRIVACY_SETTINGS -> AppView.privacySettings
            null -> AppView.webView
        }

        // OpenView carries the host view (always AppView.webView) and the target viewId resolved
        // above, plus the raw payload.
        return OpenView(
            gameId,
            AppView.webView,
            null,
            viewId,
            NetflixPlatformProvider.gamePlaySessionId,
            payload,
            version,
            appStateInfo()
        ).also { logEventOrSession(it) }
    }

    /**
     * Received messages are tagged webToNative and carry no payload, unlike onBridgeMessageSent,
     * which passes one with nativeToWeb.
     */
    override fun onBridgeMessageReceived(message: String) {
        logger.logEvent(
            BridgeMessageReceived(
                message,
                null,
                BridgeMessageDirection.webToNative,
                gameId,
                version,
                NetflixPlatformProvider.gamePlaySessionId,
                NetflixPlatformProvider.gameSdkType,
                null,
                appStateInfo()
            )
        )
    }

    override fun onBridgeMessageSent(message: String, payload: WebViewPayload?) {
        logger.logEvent(
            BridgeMessageSent(
                message,
                payload,
                BridgeMessageDirection.nativeToWeb,
                gameId,
                version,
                NetflixPlatformProvider.gamePlaySessionId,
                NetflixPlatformProvider.gameSdkType,
                null,
                appStateInfo()
            )
        )
    }

    /**
     * An alert without an id is logged with alert id -1.
     */
    override fun onAlertPresented(alert: WebViewAlert) {
        logger.logEvent(
            AlertPresented(
                gameId,
                null,
                NetflixPlatformProvider.gamePlaySessionId,
                version,
                alert.alertId?.toLong() ?: -1,
                JSONObject(alert.payload),
                AppView.webView,
                false,
                appStateInfo()
            )
        )
    }

    /**
     * This overload has only an id, so it passes that id in the second argument as well as the
     * alert-id slot, and it logs an empty JSON payload.
     */
    override fun onAlertPresented(alertId: Long) {
        logger.logEvent(
            AlertPresented(
                gameId,
                alertId,
                NetflixPlatformProvider.gamePlaySessionId,
                version,
                alertId,
                JSONObject(),
                AppView.webView,
                false,
                appStateInfo()
            )
        )
    }

    override fun onAlertClosed(alert: WebViewAlert, type: AlertType) {
        logger.logEvent(
            AlertClosed(
                gameId,
                null,
                NetflixPlatformProvider.gamePlaySessionId,
                when (type) {
                    AlertType.CONFIRM -> AlertActionType.confirm
                    AlertType.CANCEL -> AlertActionType.cancel
                },
                version,
                alert.alertId?.toLong() ?: -1,
                JSONObject(alert.payload),
                AppView.webView,
                null,
                CommandValue.WebViewAlertCloseCommand,
                appStateInfo()
            )
        )
    }

    /**
     * Ends the session as failed without an error string. The overload below adds a message looked
     * up from an error code.
     */
    override fun onActionFailed(session: Session) {
        logger.logSessionEnded(ActionFailed(session, null))
    }

    override fun onActionFailed(session: Session, errorCode: Int) {
        // The error string comes from errorDetails. For example, a code missing from the message
        // table yields "UNKNOWN_ERROR".
        logger.logSessionEnded(
            ActionFailed(
                session,
                errorDetails(errorCode).errorString
            )
        )
    }

    override fun onSessionEnded(session: Session) {
        logger.logSessionEnded(SessionEnded(session))
    }

    override fun onSessionCanceled(session: Session) {
        logger.logSessionEnded(SessionCanceled(session))
    }

    override fun onErrorOccurred(errorCode: Int) {
        logger.logEvent(
            ErrorOccurred(
                null,
                errorReason(errorCode),
                ErrorType.socialApi,
                null,
                null,
                errorDetails(errorCode),
                gameId,
                version,
                NetflixPlatformProvider.gamePlaySessionId,
                NetflixPlatformProvider.gameSdkType,
                null,
                appStateInfo()
            )
        )
    }

    /**
     * Identical to the single-argument overload except that the caller's details object goes into
     * the fourth argument instead of null.
     */
    override fun onErrorOccurred(errorCode: Int, details: Any?) {
        logger.logEvent(
            ErrorOccurred(
                null,
                errorReason(errorCode),
                ErrorType.socialApi,
                details,
                null,
                errorDetails(errorCode),
                gameId,
                version,
                NetflixPlatformProvider.gamePlaySessionId,
                NetflixPlatformProvider.gameSdkType,
                null,
                appStateInfo()
            )
        )
    }

    override fun onUnrecoverableError(errorCode: Int) {
        // Built from the same arguments as onErrorOccurred, so the two differ only in the event
        // class sent.
        logger.logEvent(
            UnrecoverableError(
                null,
                errorReason(errorCode),
                ErrorType.socialApi,
                null,
                null,
                errorDetails(errorCode),
                gameId,
                version,
                NetflixPlatformProvider.gamePlaySessionId,
                NetflixPlatformProvider.gameSdkType,
                null,
                appStateInfo()
            )
        )
    }

    private fun errorDetails(errorCode: Int): ErrorDetails {
        // The lookup reads the shared errorMessages table by code. A missing entry gives the
        // message "UNKNOWN_ERROR". For example, code 1234 with no entry produces message
        // "UNKNOWN_ERROR" and code string "1234".
        val message = SystemMetrics.ErrorCodes.Messages.errorMessages[errorCode]
        return ErrorDetails(message ?: "UNKNOWN_ERROR", errorCode.toString(), true, null, null)
    }

    // Maps the numeric error code to a reason; unknown or missing codes are an invalid state
    private fun errorReason(code: Int?): ErrorReason {
        // For example, 8007 gives timedOut, while 8006 is not listed and falls to the else branch.
        return when (code) {
            8000 -> ErrorReason.initializationError
            8001 -> ErrorReason.unrecoverableError
            8002 -> ErrorReason.failedToLoad
            8003 -> ErrorReason.didNotReceiveURLLoaded
            8004 -> ErrorReason.missingAutoLoginToken
            8005 -> ErrorReason.didNotReceiveWebBridgeReady
            8007 -> ErrorReason.timedOut
            else -> ErrorReason.invalidState
        }
    }

    /**
     * getRestartInfo logs each constant's ordinal as restartReasonCode, so reordering or inserting
     * constants changes the codes already recorded for existing reasons.
     */
    enum class RestartReason {
        BRIDGE_INITIALIZATION_ERROR,
        BRIDGE_UNRECOVERABLE_ERROR,
        DIALOG_ERROR_BRIDGE,
        DIALOG_ERROR_INIT,
        NAVIGATED_HOME,
        ON_START_BRIDGE_IN_ERROR_STATE,
        PROFILE_CHANGE
    }

    // Adds the restart reason to the app state info
    private fun getRestartInfo(reason: RestartReason?): TrackingInfo {
        // The app state info is copied by parsing its string form into a new JSONObject. When
        // appStateInfo returns null, the copy starts empty.
        val initialInfo = appStateInfo()
        val extendedInfo = initialInfo?.let { JSONObject(it.toString()) } ?: JSONObject()

        // A null reason yields an empty object, so the result then holds only the app state
        // fields. For example, PROFILE_CHANGE gives restartReasonCode 6 and restartReasonName
        // "PROFILE_CHANGE".
        val reasonJson = reason?.let {
            val obj = JSONObject()
            obj.put("restartReasonCode", reason.ordinal)
            obj.put("restartReasonName", reason.name)
            ProcFileReader.toTrackingInfo(obj)
        }?.let {
            JSONObject(it.toString())
        } ?: JSONObject()

        // put replaces existing values, so any reason key sharing a name with an app state key
        // would win. The current key names do not overlap, so this is a plain merge.
        for (key in reasonJson.keys()) {
            val value = reasonJson.get(key)
            extendedInfo.put(key, value)
        }

        return ProcFileReader.toTrackingInfo(extendedInfo)
    }

    private fun appStateInfo(): TrackingInfo? {
        val netflixPlatform = NetflixPlatformProvider.netflixPlatformProperty

        // Any null along the chain (no platform, no state manager, no state) makes this false, so
        // unknown state is logged as backgrounded.
        val isInForeground = (netflixPlatform?.getAppStateManager()?.getAppState()?.isForeground()) ?: false
        val appState = if (isInForeground) AppStateType.foregrounded else AppStateType.backgrounded

        val extendedInfo = JSONObject()
        extendedInfo.put("appState", appState)

        // Each call reads the three network flags live from networkState, so every record reflects
        // conditions at the moment it is built.
        extendedInfo.put("networkAvailable", networkState.isConnected())
        extendedInfo.put("networkConstrained", networkState.isDataSaverEnabled())
        extendedInfo.put("networkCellular", networkState.isOnCellular())

        return ProcFileReader.toTrackingInfo(extendedInfo)
    }

    /**
     * Only sessions pass through here. Discrete events go straight to logger.logEvent in the
     * callbacks above.
     */
    private fun logEventOrSession(session: Session) {
        logger.logSession(session)
    }

    companion object {
        /**
         * This value is shared by every instance and stays null until setGameId is called. Records
         * built before that carry a null game id.
         */
        private var gameId: Long? = null

        fun setGameId(game: Long?) {
            gameId = game
        }
    }
}
