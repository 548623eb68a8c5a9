package com.netflix.cl.util

import com.netflix.cl.Logger
import com.netflix.cl.model.event.session.NavigationLevel
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded

/**
 * Follows the open navigation-level sessions, so the level the user is on can be asked for.
 */
object NavigationLevelCollector {
    private val levels = ArrayList<NavigationLevel>()
    private var listening = false

    private val listener = object : SessionListener {
        override fun onStartSession(session: Session) {
            if (session is NavigationLevel) synchronized(levels) { levels.add(session) }
        }

        override fun onEndSession(session: Session, endReason: SessionEnded) {
            if (session is NavigationLevel) synchronized(levels) { levels.remove(session) }
        }
    }

    @Synchronized
    fun initListener() {
        if (!listening) {
            listening = true
            Logger.addSessionListeners(listener)
        }
    }

    /** The most recently started navigation level that is still open, or null. */
    fun getCurrentNavigationLevel(): NavigationLevel? = synchronized(levels) { levels.lastOrNull() }
}
