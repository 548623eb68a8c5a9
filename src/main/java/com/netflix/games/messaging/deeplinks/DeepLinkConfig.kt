package com.netflix.games.messaging.deeplinks

/**
 * What a new deep link carries: the game's own payload, handed back by [DeepLinkContext].
 */
class DeepLinkConfig(val payload: ByteArray?) {
    override fun toString(): String = "DeepLinkConfig(payload=${payload?.size} bytes)"
}
