/*
 * Records game-play start, heartbeat and stop events as JSON, writing each one both to the debug
 * log and to EventSink, but only after loadLoggingPreference has switched recording on. One flag,
 * false at construction, gates all three log methods, and nothing here ever sets it back to false,
 * so once enabled it stays on for the life of the instance. Callers must call
 * loadLoggingPreference before the log methods, or every event is dropped silently.
 */
package com.netflix.nfgsdk.internal.game.events

import android.content.Context
import com.netflix.cl.model.event.discrete.game.GameHeartbeat
import com.netflix.cl.model.event.discrete.game.GameplayStart
import com.netflix.cl.model.event.discrete.game.GameplayStop
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.DebugUtils
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.events.EventSink

class GamePlayEventLogger(@JvmField var context: Context) {
    /**
     * Only loadLoggingPreference writes this, and only ever to true.
     */
    private var isLoggingEnabled = false

    companion object {
        private const val PREF_LOG_GAME_PLAY_EVENTS = "log_game_play_events"
        private const val TAG = "nf_game_play_state_automation"
        private const val FORMAT_STOP = "putting  %s"
        private const val FORMAT_HEARTBEAT = "putting %s"
        private const val FORMAT_START = "putting  start %s"
    }

    // Recording stays off unless the build check passes and the preference holds "true".
    fun loadLoggingPreference() {
        if (DebugUtils.isDebugBuild()) {
            val value = PreferenceUtils.getString(context, PREF_LOG_GAME_PLAY_EVENTS, null)
            if (value != null && value == "true") {
                isLoggingEnabled = true
            }
        }
    }

    fun logHeartbeat(event: GameHeartbeat) {
        if (isLoggingEnabled) {
            // The same JSON object feeds the debug log line and, as a string, the EventSink
            // payload, so both record identical content.
            val jsonObject = event.toJSONObject()
            Log.d(TAG, FORMAT_HEARTBEAT, jsonObject)
            EventSink.logEvent(context, EventSink.Event.GAME_PLAY_EVENT_HEARTBEAT.value, jsonObject.toString())
        }
    }

    fun logStart(event: GameplayStart) {
        if (isLoggingEnabled) {
            val jsonObject = event.toJSONObject()
            Log.d(TAG, FORMAT_START, jsonObject)
            EventSink.logEvent(context, EventSink.Event.GAME_PLAY_EVENT_START.value, jsonObject.toString())
        }
    }

    fun logStop(event: GameplayStop) {
        if (isLoggingEnabled) {
            val jsonObject = event.toJSONObject()
            Log.d(TAG, FORMAT_STOP, jsonObject)
            EventSink.logEvent(context, EventSink.Event.GAME_PLAY_EVENT_STOP.value, jsonObject.toString())
        }
    }
}
