package com.netflix.games.messaging.deeplinks

import com.netflix.games.player.profiles.Profile

/**
 * What an opened deep link carries: the payload it was made with and the profile that made it.
 */
class DeepLinkContext(val payload: ByteArray?, val profile: Profile?) {
    override fun toString(): String = "DeepLinkContext(payload=${payload?.size} bytes, profile=$profile)"
}
