package com.netflix.games.player.profiles

import com.netflix.games.Callback
import com.netflix.games.NetflixResult

/**
 * Player profiles: the current profile, public profiles by player id, the preferred language.
 */
interface ProfilesApi {
    fun getCurrentProfile(): NetflixResult<CurrentProfile>

    fun getProfiles(playerIds: List<String>, callback: Callback<Map<String, ProfileResult>>)

    fun registerEventHandler(handler: ProfileEventHandler)

    fun unregisterEventHandler(handler: ProfileEventHandler)

    fun setPreferredLanguage(preferredLanguage: String, callback: Callback<String>)

    fun resetPreferredLanguage(callback: Callback<String>)
}
