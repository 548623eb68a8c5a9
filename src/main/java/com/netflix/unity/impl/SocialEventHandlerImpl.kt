/*
 * Forwards the social events (blocks and friends added or removed, presence updates) to the game's
 * callback through send, each under the name of the handler method it arrives on.
 */
package com.netflix.unity.impl

import com.netflix.games.player.profiles.Profile
import com.netflix.games.social.PresenceInfo
import com.netflix.games.social.SocialEventHandler

internal class SocialEventHandlerImpl(private val sdkContext: SdkContext) : SocialEventHandler {
    override fun onBlockAdded(profile: Profile) = send("onBlockAdded", sdkContext.getGson().toJson(profile))

    override fun onBlockRemoved(profile: Profile) = send("onBlockRemoved", sdkContext.getGson().toJson(profile))

    override fun onFriendAdded(profile: Profile) = send("onFriendAdded", sdkContext.getGson().toJson(profile))

    override fun onFriendRemoved(profile: Profile) = send("onFriendRemoved", sdkContext.getGson().toJson(profile))

    /**
     * Presence is written as PresenceInfo, not as a Profile, so this event's JSON has that type's
     * fields.
     */
    override fun onPresenceUpdated(presence: PresenceInfo) = send("onPresenceUpdated", sdkContext.getGson().toJson(presence))
}
