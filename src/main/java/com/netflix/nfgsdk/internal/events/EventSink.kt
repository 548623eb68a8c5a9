/*
 * Records SDK events by inserting a row holding eventName and eventData into a content provider
 * named after the host app's own package. Each event name is routed to one of two provider paths,
 * and unknown names fall back to the event log. An exception raised while building or inserting
 * the row is caught and logged rather than thrown to the caller.
 */
package com.netflix.nfgsdk.internal.events

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import com.netflix.mediaclient.Log

object EventSink {
    /**
     * Only value is compared against eventName. ON_PLAYER_TRANSFER has no case of its own, so it
     * takes the else branch to eventlog.
     */
    enum class Event(val value: String) {
        ON_PLAYER_TRANSFER("onPlayerTransfer"),
        ON_USER_STATE_CHANGE("onUserStateChange"),
        ON_NETFLIX_UI_VISIBLE("onNetflixUiVisible"),
        ON_NETFLIX_UI_HIDDEN("onNetflixUiHidden"),
        GAME_PLAY_EVENT_START("gamePlayEventStart"),
        GAME_PLAY_EVENT_HEARTBEAT("gamePlayEventHeartbeat"),
        GAME_PLAY_EVENT_STOP("gamePlayEventStop"),
    }

    /**
     * Lets Java callers write EventSink.logEvent directly, without going through INSTANCE.
     */
    @JvmStatic
    fun logEvent(context: Context, eventName: String, eventData: String?) {
        try {
            // Game play events go to their own provider path, all others to the event log.
            val path = when (eventName) {
                Event.ON_USER_STATE_CHANGE.value,
                Event.ON_NETFLIX_UI_VISIBLE.value,
                Event.ON_NETFLIX_UI_HIDDEN.value -> "eventlog"
                Event.GAME_PLAY_EVENT_START.value,
                Event.GAME_PLAY_EVENT_HEARTBEAT.value,
                Event.GAME_PLAY_EVENT_STOP.value -> "gamePlayEvents"
                else -> "eventlog"
            }
            val uri = Uri.parse("content://${context.packageName}.provider/$path")
            Log.d("nf_EventSink", "EventSink logEvent($eventName, $eventData) to $uri");
            val cv = ContentValues()
            cv.put("eventName", eventName)
            // eventData may be null; the key is still put, with a null value.
            cv.put("eventData", eventData)
            context.contentResolver.insert(uri, cv)
            Log.d("nf_EventSink", "EventSink logEvent($eventName, $eventData) to $uri")
        } catch (e: Exception) {
            Log.d("nf_EventSink", "EventSink logEvent($eventName, $eventData) failed with $e");
        }
    }
}
