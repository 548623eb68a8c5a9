/*
 * Fans each WebSocketListener callback out to every listener in one shared synchronized list, so
 * several listeners act as one. Notifications reach all entries in list order, while the two
 * queries return true as soon as any entry answers true. Each method holds the list's own lock for
 * its whole loop, the same lock the synchronized wrapper uses for add and remove.
 */
package com.netflix.mediaclient.service.websocket

import java.util.Collections

class CompositeWebSocketListener : WebSocketListener {

    /**
     * Collections.synchronizedList does not lock iteration by itself, so every loop below locks
     * the list object; any other code that iterates it must do the same.
     */
    @JvmField
    val listeners: MutableList<WebSocketListener> =
        ArrayList<WebSocketListener>().let { Collections.synchronizedList(it) }

    override fun onClose() = synchronized(listeners) {
        for (listener in listeners) {
            listener.onClose()
        }
    }

    /**
     * With an empty list, or when no listener accepts eventType, the loop ends and false is
     * returned.
     */
    override fun anyAccepts(eventType: String): Boolean {
        synchronized(listeners) {
            for (listener in listeners) {
                if (listener.anyAccepts(eventType)) {
                    return true
                }
            }
        }
        return false
    }

    override fun dispatchEvent(value: ConnectionInfo) {
        synchronized(listeners) {
            for (listener in listeners) {
                listener.dispatchEvent(value)
            }
        }
    }

    override fun anyConnected(): Boolean {
        synchronized(listeners) {
            for (listener in listeners) {
                if (listener.anyConnected()) {
                    return true
                }
            }
        }
        return false
    }

    companion object {
        internal lateinit var messageParamName: String
        internal lateinit var listenersParamName: String
        internal lateinit var eventParamName: String

        /**
         * Runs when the companion is first loaded, so the three fields are assigned before
         * anything reads them; a lateinit read before that would throw.
         */
        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(hasContinuation: Boolean) {
            if (hasContinuation) initStrings(false)
            messageParamName = ConnectContinuation.decode("")
            listenersParamName = ConnectContinuation.decode("")
            eventParamName = ConnectContinuation.decode("")
        }
    }
}
