package com.netflix.games.player.profiles

import com.netflix.games.Error

/**
 * Each result holds exactly one of profile or error, with the other null.
 */
object ProfileResultFactory {
    /**
     * Create a successful result
     */
    @JvmStatic
    fun success(profile: Profile) = ProfileResult(profile, error = null)

    /**
     * Create an error result
     */
    @JvmStatic
    fun error(code: Int) = ProfileResult(null, error = Error(code))
}
