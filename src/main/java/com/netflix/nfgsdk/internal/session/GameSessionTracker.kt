/*
 * Tracks a game's play session and reports it as lifecycle events. Construction reads sign-in and
 * foreground state from the platform session, starts gameplay only if both hold, posts the first
 * heartbeat and logs the current app state. startGameplay and stopGameplay open and close a play
 * interval in the shared SessionState and send GameplayStart and GameplayStop priority events to
 * one endpoint. They also copy each event to EventSink whenever testing logging is on.
 * sendHeartbeat runs on the platform handler thread and reposts itself every interval while the
 * app stays in the foreground.
 */
package com.netflix.nfgsdk.internal.session

import android.os.Handler
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.AppHeartbeat
import com.netflix.cl.model.event.discrete.game.AppStateChanged
import com.netflix.cl.model.event.discrete.game.GameHeartbeat
import com.netflix.cl.model.event.discrete.game.GameplayStart
import com.netflix.cl.model.event.discrete.game.GameplayStop
import com.netflix.cl.model.game.AppStateType
import com.netflix.games.player.access.PlayerAccessEvent
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.AppStateTracker
import com.netflix.mediaclient.service.PlatformSession
import com.netflix.mediaclient.service.PlatformSessionImpl
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.DeviceUtils
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.mediaclient.util.SessionClock
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.internal.events.EventSink
import java.util.Optional
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * platformSession must be a PlatformSessionImpl, because the cast in init throws
 * ClassCastException for any other implementation.
 */
class GameSessionTracker(
    platformSession: PlatformSession,
    val sessionState: SessionState,
    val sessionTimer: SessionTimer
) {

    val handler: Handler
    /**
     * One shared instance, so removeCallbacks in sendHeartbeat can cancel the pending post and
     * only one heartbeat chain stays queued.
     */
    val heartbeatRunnable = Runnable { this.sendHeartbeat() }
    val appState: AppStateTracker
    val userAgent: UserAgent
    /**
     * Set true only when construction itself started gameplay.
     */
    val initReported = AtomicBoolean(false)
    /**
     * True from the end of startGameplay until the end of stopGameplay.
     */
    val gameActive = AtomicBoolean(false)

    /**
     * Taken once in init and not updated anywhere in this class.
     */
    var userSignedIn = false

    var appInForeground = false

    var started = false

    init {
        val appStateListener = AppStateListener(this)
        val platformSessionImpl = platformSession as PlatformSessionImpl
        handler = Handler(platformSessionImpl.handlerThread.looper)
        appState = platformSessionImpl.appStateTracker
        if (!appState.listeners.contains(appStateListener)) appState.listeners.add(
            appStateListener
        )
        userAgent = platformSessionImpl.getInterface(UserAgent::class.java) as UserAgent
        userSignedIn = userAgent.isCurrentProfileActivated()
        appInForeground = appState.isInForeground()
        Log.debug(
            "nf_gameSession_logging",
            "User signed in: %b, app in foreground: %b",
            userSignedIn, appInForeground
        )
        // If either condition fails, nothing is started here and gameplay waits for a later
        // startGameplay call.
        if (userSignedIn && appInForeground) {
            Log.debug("nf_gameSession_logging", "SDK started:: Game started for logging purpose")
            initReported.set(true)
            startGameplay("reportInitState")
        }
        // Posted regardless of state; the heartbeat reposts itself only while foregrounded.
        handler.post(heartbeatRunnable)
        // Foreground state is read again rather than taken from appInForeground, and the previous
        // state is reported as none because this is the first report.
        val appStateChanged = AppStateChanged(
            sessionState.sessionId,
            if (appState.isInForeground()) AppStateType.foregrounded else AppStateType.backgrounded,
            AppStateType.none
        )
        Logger.INSTANCE.logEvent(appStateChanged)
    }

    fun sendHeartbeat() {
        // Clearing the pending post first keeps at most one queued heartbeat, whether this runs
        // from the handler or is called directly.
        handler.removeCallbacks(heartbeatRunnable)
        // When backgrounded, nothing is logged and nothing is reposted, so the chain stops until
        // sendHeartbeat is called again.
        if (appState.isInForeground()) {
            val appHeartbeat = AppHeartbeat()
            Logger.INSTANCE.logEvent(appHeartbeat)
            val sessionState = sessionState
            val elapsed: Long = sessionState.getDuration()
            val sid: String? = sessionState.sessionId
            // A zero duration or a missing session id skips only the event; the repost below still
            // happens.
            if (elapsed > 0L && sid != null) {
                val priorityEvent = GameHeartbeat(elapsed, sid)
                Logger.INSTANCE.logPriorityEvent(priorityEvent, GAME_DC_ENDPOINT)
                if (sessionState.testingSettings.loggingEnabled) {
                    val eventJson = priorityEvent.toJSONObject()
                    Log.debug("nf_game_play_state_automation", "putting %s", eventJson)
                    val context = sessionState.testingSettings.appContext
                    val eventName = EventSink.Event.GAME_PLAY_EVENT_HEARTBEAT.value
                    EventSink.logEvent(context, eventName, eventJson.toString())
                }
                Log.debug("nf_game_play", "heartbeat - sessionId: $sid, duration: $elapsed")
            } else {
                Log.debug("nf_game_play", "heartbeat - skip - sessionId: $sid, duration: $elapsed")
            }
            // Reposts after 60 000 ms.
            handler.postDelayed(heartbeatRunnable, HEARTBEAT_INTERVAL_MS)
        }
    }

    fun stopGameplay(source: String) {
        Log.debug("nf_gameSession_logging", "%s:: Game stopped for logging purpose...", source)
        var sm = sessionState
        var sid = sm.sessionId
        Log.debug("nf_game_play", "stop -  sessionId: $sid, duration: ${sm.getDuration()}")
        val timer = sm.gameplayTimer
        // A nonzero timestamp marks when play stopped; startGameplay resets it to 0.
        timer.timestamp = SessionClock.getCurrentTime()
        val event = GameplayStop(sm.getDuration(), sid)
        Logger.INSTANCE.logPriorityEvent(event, GAME_DC_ENDPOINT)
        var ts = sm.testingSettings
        if (ts.loggingEnabled) {
            val json = event.toJSONObject()
            Log.debug("nf_game_play_state_automation", "putting  %s", json)
            val context = ts.appContext
            val str = EventSink.Event.GAME_PLAY_EVENT_STOP.value
            EventSink.logEvent(context, str, json.toString())
        }
        // Duration is read while startTime still holds the start time; only after that is
        // startTime cleared.
        sm.storedDuration = sm.getDuration()
        sm.startTime = 0L
        gameActive.set(false)
    }

    fun startGameplay(source: String) {
        Log.debug("nf_gameSession_logging", "%s:: Game started for logging purpose...", source)
        val sm = sessionState
        val ts = sm.testingSettings
        // The preference can only turn loggingEnabled on, never off, and is not read at all in
        // strict mode.
        if (!DeviceUtils.isStrictMode) {
            val isTestingMode = PreferenceUtils.getString(
                ts.appContext,
                "log_game_play_events", null
            )
            if ("true" == isTestingMode) {
                ts.loggingEnabled = true
            }
        }
        // The session id is read before and after startTime is set. If the two differ, for example
        // null then "a", storedDuration resets to 0. If both are the same id, the accumulated
        // duration is kept.
        val previousSessionId: String? = sm.getSessionId()
        val timer = sm.gameplayTimer
        timer.timestamp = 0L
        sm.startTime = SessionClock.getCurrentTime()
        val sid: String? = sm.getSessionId()
        if (!StringUtils.equal(previousSessionId, sid)) {
            sm.storedDuration = 0L
        }
        val event = GameplayStart(sid)
        Logger.INSTANCE.logPriorityEvent(event, GAME_DC_ENDPOINT)
        val ts2 = sm.testingSettings
        if (ts2.loggingEnabled) {
            val json = event.toJSONObject()
            Log.debug("nf_game_play_state_automation", "putting  start %s", json)
            EventSink.logEvent(
                ts2.appContext,
                EventSink.Event.GAME_PLAY_EVENT_START.value,
                json.toString()
            )
        }
        val elapsed: Long = sm.getDuration()
        Log.debug("nf_game_play", "start - sessionId: $sid, duration: $elapsed")
        sessionTimer.start()
        gameActive.set(true)
    }

    companion object {
        /**
         * 60 000 ms between heartbeats.
         */
        @JvmField
        val HEARTBEAT_INTERVAL_MS = TimeUnit.SECONDS.toMillis(60)

        private const val GAME_DC_ENDPOINT = "games/lifecycleevents"

        @JvmStatic
        fun isPlayerIdChanged(event: PlayerAccessEvent?): Boolean {
            if (event == null) return false
            val previousId: String? = Optional.ofNullable(event.previous).map { it.playerId }.orElse(null)
            val currentId: String? = Optional.ofNullable(event.current).map { it.playerId }.orElse(null)
            return previousId != null && currentId != null && previousId != currentId
        }
    }
}
