/*
 * Registered with ProfileService, which reports the current player's new handle.
 */
package com.netflix.games.player.profiles

fun interface ProfileEventHandler {
    fun onProfileUpdated(profile: Profile)
}
