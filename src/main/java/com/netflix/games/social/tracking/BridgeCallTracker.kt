package com.netflix.games.social.tracking

import com.netflix.mediaclient.Log

/** Notes each call the social web page makes on the bridge. */
interface BridgeCallTracker {
    fun trackCall(method: String)
}

class DefaultBridgeCallTracker : BridgeCallTracker {
    override fun trackCall(method: String) {
        Log.d("nf_SocialWebBridge", "bridge call: $method")
    }
}
