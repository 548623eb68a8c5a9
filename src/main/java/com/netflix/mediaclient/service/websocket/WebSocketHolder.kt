/*
 * A private-constructor ActivityCompanion whose tag is set by its companion; setConnection writes
 * the given session, or null, into SocketSessionStore.current.
 */
package com.netflix.mediaclient.service.websocket

import com.netflix.mediaclient.ActivityCompanion

class WebSocketHolder private constructor(): ActivityCompanion(tag) {

    companion object {
        private lateinit var tag: String

        init {
            initStrings()
        }
        fun initStrings(forceRenew: Boolean = false) {
            if(forceRenew) initStrings()
            tag = ConnectContinuation.decode("")
        }

    }
    fun setConnection(websocket: SocketSession?) { SocketSessionStore.current = websocket }
}
