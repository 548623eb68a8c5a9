/*
 * Forwards each profile update to the game's registered callback as an "onProfileUpdated" event,
 * with the profile written as JSON by the shared Gson.
 */
package com.netflix.unity.impl

import com.netflix.games.player.profiles.Profile
import com.netflix.games.player.profiles.ProfileEventHandler

internal class ProfileEventHandlerImpl(private val sdkContext: SdkContext) : ProfileEventHandler {
    override fun onProfileUpdated(profile: Profile) = send("onProfileUpdated", sdkContext.getGson().toJson(profile))
}
