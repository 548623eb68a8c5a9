package com.netflix.unity.impl

import com.netflix.games.player.access.EventHandler
import com.netflix.games.player.access.PlayerAccessEvent
import com.netflix.games.player.access.PlayerTransferInfo

/**
 * Sends player access events to the game's registered callback, as JSON.
 */
internal class EventSenderImpl(private val sdkContext: SdkContext) : EventHandler {
    override fun onPlayerAccessChanged(event: PlayerAccessEvent) = send("onPlayerAccessChanged", sdkContext.getGson().toJson(event))

    override fun onPlayerTransfer(transferInfo: PlayerTransferInfo) = send("onPlayerTransfer", sdkContext.getGson().toJson(transferInfo))

    override fun onNetflixUiShown() = send("onNetflixUiShown", null)

    override fun onNetflixUiHidden() = send("onNetflixUiHidden", null)
}

/**
 * Hands an event to the callback the game registered; without one the event is only logged.
 */
internal fun send(eventName: String, jsonData: String?) {
    val callback = NfUnitySdkInternal.gGlobalCallback
    Log.d("nf_unityEvents", "%s %s (callback registered: %s)", eventName, jsonData, callback != null)
    callback?.onNetflixEvent(eventName, jsonData)
}
