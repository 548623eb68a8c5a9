package com.netflix.mediaclient.service.websocket

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.InitializationListener
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.PlatformClientContext

/**
 * Agent to manage websockets
 */
class WebsocketAgent(
    platformContext: PlatformClientContext,
    tags: List<String>,
    logger: ClLogger
) : WebsocketAgentBase(platformContext, tags, logger) {

    companion object {}
    override fun getAgentName() = "WebsocketAgent"

    override fun initialize() {
        Log.debug("nf_websocketAgent", "Created...")
        // The session is built before subscribing, so a later onInitialized always has a session
        // for resetSession to start.
        createSession()

        // set up listening
        NetflixPlatformProvider.netflixPlatformProperty?.addInitializationListener(PlatformListener())
        // This reports OK even when the platform property is null and no listener was subscribed.
        onInitComplete(CommonStatus.OK)
    }

    /**
     * Listener for Netflix platform events
     */
    private inner class PlatformListener : InitializationListener {
        override fun onInitialized(userAgent: UserAgent) {
            Log.debug("nf_websocketAgent", "NetflixPlatformListener onInitialized")
            // The session starts once the platform is up.
            resetSession()
        }

        override fun onInitializationFailed(status: Status) {
            // A failed init is only logged, and the session is not started.
            Log.info("nf_websocketAgent", "NetflixPlatformListener onInitializationFailed $status")
        }
    }

}
