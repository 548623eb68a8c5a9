/*
 * Keeps a concurrent set of profile handlers and forwards each profile update to every handler
 * registered at that moment.
 */
package com.netflix.games.player.profiles

import java.util.concurrent.ConcurrentHashMap

class ProfileEventDispatcher {

    private val handlers = ConcurrentHashMap.newKeySet<ProfileEventHandler>()

    fun addHandler(handler: ProfileEventHandler) {
        handlers.add(handler)
    }

    fun notifyProfileUpdated(profile: Profile) {
        // Iteration is weakly consistent, so handlers added or removed during a notify may or may
        // not be called.
        handlers.forEach { it.onProfileUpdated(profile) }
    }

    fun removeHandler(handler: ProfileEventHandler) {
        handlers.remove(handler)
    }
}
