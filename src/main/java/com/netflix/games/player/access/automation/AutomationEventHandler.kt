/*
 * Forwards player-access changes, player transfers and Netflix UI shown/hidden callbacks to
 * EventSink as logged events, and writes a debug log line for each. Access and transfer events are
 * first turned into small JSON objects, and the text of each object becomes the event payload. UI
 * visibility events carry no payload. The only state is the context handed to every logEvent call.
 */
package com.netflix.games.player.access.automation

import android.content.Context
import com.netflix.games.player.access.EventHandler
import com.netflix.games.player.access.PlayerAccessEvent
import com.netflix.games.player.access.PlayerTransferInfo
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.events.EventSink
import org.json.JSONException
import org.json.JSONObject

class AutomationEventHandler(private val context: Context) : EventHandler {

    override fun onPlayerAccessChanged(event: PlayerAccessEvent) {
        Log.d(TAG, "automation test handler received onPlayerAccessChanged")
        // A failed conversion is sent as the text "null"
        EventSink.logEvent(context, EventSink.Event.ON_USER_STATE_CHANGE.value, ((eventToJson(event).toString())))
    }

    override fun onPlayerTransfer(transferInfo: PlayerTransferInfo) {
        Log.d(TAG, "automation test handler received onPlayerTransfer")
        // The payload is the JSON text built by transferInfoToJson, or the text "null" if that
        // conversion failed.
        EventSink.logEvent(context, EventSink.Event.ON_PLAYER_TRANSFER.value, ((transferInfoToJson(transferInfo).toString())))
    }
    override fun onNetflixUiHidden() {
        Log.d(TAG, "automation test handler received onNetflixUiHidden")
        // Only the event name is recorded here, with no payload, and the same holds for the shown
        // event below.
        EventSink.logEvent(context, EventSink.Event.ON_NETFLIX_UI_HIDDEN.value,null)
    }

    override fun onNetflixUiShown() {
        Log.d(TAG, "automation test handler received onNetflixUiVisible")
        EventSink.logEvent(context, EventSink.Event.ON_NETFLIX_UI_VISIBLE.value,null)
    }

    /**
     * A JSONException thrown by put ends the whole conversion with null rather than returning a
     * partly filled object.
     */
    private fun eventToJson(event: PlayerAccessEvent): JSONObject? {
        return try {
            val json = JSONObject()
            json.put("current", event.current)
            json.put("previous", event.previous)
            json
        } catch (e: JSONException) {
            null
        }
    }

    /**
     * The result carries three keys, for the guest id, the member id and the transfer direction.
     * Any JSONException gives null, just as in eventToJson.
     */
    private fun transferInfoToJson(info: PlayerTransferInfo): JSONObject? {
        return try {
            val json = JSONObject()
            json.put("guestPlayerId", info.guestPlayerId)
            json.put("memberPlayerId", info.memberPlayerId)
            json.put("transferFromGuest", info.transferFromGuest)
            json
        } catch (e: JSONException) {
            null
        }
    }

    companion object {
        private const val TAG = "nf_AutomationEventHandler"
    }
}
