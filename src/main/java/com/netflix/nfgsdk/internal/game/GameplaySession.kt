/*
 * Measures active play time across start/stop pairs and reports it both as priority lifecycle
 * events and through GamePlayEventLogger. startTime marks the running segment and accumulated
 * holds the time of finished segments. start clears accumulated unless the session id is unchanged
 * across expireRefresh, so a resumed session keeps its total. stop folds the running segment into
 * accumulated and clears startTime. sendHeartbeat reports without changing any state, and reset
 * clears both counters and the session tracker.
 */
package com.netflix.nfgsdk.internal.game

import android.content.Context
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.GameHeartbeat
import com.netflix.cl.model.event.discrete.game.GameplayStart
import com.netflix.cl.model.event.discrete.game.GameplayStop
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.util.StringUtils
import com.netflix.mediaclient.util.TimeUtils
import com.netflix.nfgsdk.internal.game.events.GamePlayEventLogger

/**
 * Tracks the gameplay session and its accumulated duration, and logs
 * start, stop and heartbeat events for it.
 */
class GameplaySession(
    private val context: Context
) {

    companion object {
        private const val TAG = "nf_game_play"
        private const val LIFECYCLE_EVENTS_PATH = "games/lifecycleevents"
    }

    /**
     * Start of the running segment in TimeUtils.now() units, or 0 when no segment is running.
     * Every duration calculation treats 0 as idle.
     */
    private var startTime = 0L
    private var accumulated = 0L

    private val sessionTracker = GameSessionId(context)
    private val reporter = GamePlayEventLogger(context)

    fun sessionId(): String? {
        return sessionTracker.currentSessionId()
    }

    fun sendHeartbeat() {
        // Total is finished time plus the running segment, in TimeUtils.now() units: accumulated
        // 30000, started 5000 earlier gives 35000.
        val duration = if (startTime > 0L) {
            TimeUtils.now() - startTime
        } else {
            0L
        }
        val totalDuration = accumulated + duration
        val sessionId = sessionTracker.currentSessionId()
        // Skipped until some time has been counted, and whenever there is no session id.
        if (totalDuration > 0L && sessionId != null) {
            val event = GameHeartbeat(
                totalDuration, sessionId, NetflixPlatformProvider.gameSdkType, null
            )
            Logger.logPriorityEvent(event, LIFECYCLE_EVENTS_PATH)
            reporter.logHeartbeat(event)
            Log.d(TAG, "heartbeat - sessionId: $sessionId, duration: $totalDuration")
        } else {
            Log.d(TAG, "heartbeat - skip - sessionId: $sessionId, duration: $totalDuration")
        }
    }

    fun stop() {
        val sessionId = sessionTracker.currentSessionId()
        // This duration is used only for the log line.
        val duration = if (startTime > 0L) {
            TimeUtils.now() - startTime
        } else {
            0L
        }
        Log.d(TAG, "stop -  sessionId: $sessionId, duration: ${accumulated + duration}")
        // The session id was read before markRefreshed, so the stop event carries the id that was
        // in use during play.
        sessionTracker.markRefreshed()
        // now() is read again here and at the later calculation, so the logged, reported and
        // accumulated durations can differ slightly.
        val stopDuration = if (startTime > 0L) {
            TimeUtils.now() - startTime
        } else {
            0L
        }
        val totalDuration = accumulated + stopDuration
        val event = GameplayStop(
            totalDuration, sessionId, NetflixPlatformProvider.gameSdkType, null
        )
        Logger.logPriorityEvent(event, LIFECYCLE_EVENTS_PATH)
        reporter.logStop(event)
        val currentDuration = if (startTime > 0L) {
            TimeUtils.now() - startTime
        } else {
            0L
        }
        // With accumulated at 30000 and a segment started 5000 earlier, accumulated becomes 35000
        // and startTime becomes 0. A second stop then adds nothing.
        accumulated += currentDuration
        startTime = 0L
    }

    fun start() {
        reporter.loadLoggingPreference()
        val previousSessionId = sessionTracker.currentSessionId()
        // The id is read before and after expireRefresh. If it is unchanged, the new segment
        // continues the previous total; otherwise accumulated restarts at 0.
        sessionTracker.expireRefresh()
        // Set before the event is built, so the duration logged below counts only time since this
        // line.
        startTime = TimeUtils.now()
        val sessionId = sessionTracker.currentSessionId()
        val resume = StringUtils.safeEquals(previousSessionId, sessionId)
        if (!resume) accumulated = 0L
        val event = GameplayStart(sessionId, NetflixPlatformProvider.gameSdkType, null)
        Logger.logPriorityEvent(event, LIFECYCLE_EVENTS_PATH)
        reporter.logStart(event)
        val duration = if (startTime > 0L) {
            TimeUtils.now() - startTime
        } else {
            0L
        }
        Log.d(TAG, "start - sessionId: $sessionId, duration: ${accumulated + duration}")
    }

    /**
     * Clears both counters without logging a stop event; the sessionId argument is only logged.
     */
    fun reset(sessionId: String) {
        Log.d(TAG, "resetting session: $sessionId")
        startTime = 0L
        accumulated = 0L
        sessionTracker.reset()
    }
}
