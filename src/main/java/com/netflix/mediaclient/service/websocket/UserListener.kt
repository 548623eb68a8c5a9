/*
 * Forwards account events from the user agent to one websocket bridge held in the companion, so
 * every instance shares the delegate set through setDelegate. Account invalidation and logout both
 * end in the bridge's onLogout, while profile changes are forwarded only when they succeeded.
 */
package com.netflix.mediaclient.service.websocket

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogTag as TaggedListener
import com.netflix.mediaclient.service.user.UserAgentListener as UserAccountListener
import com.netflix.mediaclient.service.user.UserAgent

/**
 * Class to listen to user events
 */
class UserListener : UserAccountListener() {

    companion object : TaggedListener("nf_websocket_user") {

        /**
         * Stays null until setDelegate runs; events before then are logged as warnings or dropped.
         */
        private var delegate: WebsocketBridgeImpl? = null

        /**
         * Use to initialize the listener with a Websocket proxy delegate
         */
        fun setDelegate(delegate: WebsocketBridgeImpl?) {
            this.delegate = delegate
        }
    }

    private fun forwardAccountDeactivated() {
        delegate?.onLogout()
            ?: Log.warn(logTag, "onUserAccountDeactivated:: websocketProxy is null?")
    }

    override fun onAccountInvalid() {
        Log.debug(logTag, " handleAccountInvalid onAccountInvalid ")
        forwardAccountDeactivated()
    }

    override fun onLogout(reason: UserAgent.LogoutReason?) {
        Log.debug(logTag, " handleAccountInvalid onLogout $reason")
        forwardAccountDeactivated()
    }

    override fun onProfileChange(success: Boolean) {
        Log.debug(logTag, "onProfileSelectionResultStatus $success")
        // A failed profile change is only logged and never reaches the bridge.
        if (success) {
            delegate?.onProfileChange()
        }
    }
}
