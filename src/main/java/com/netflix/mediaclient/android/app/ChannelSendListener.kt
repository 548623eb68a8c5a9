/*
 * Relays provider connect and disconnect callbacks into a producer channel as true and false.
 */
package com.netflix.mediaclient.android.app

import kotlinx.coroutines.channels.ProducerScope

/**
 * Channel send listener for provider links
 */
internal class ChannelSendListener(private val producerScope: ProducerScope<Boolean>) :
    ChannelListener {
    override fun onDisconnected(provider: ProviderHost) {
        // trySend never suspends, so a value the channel cannot take is dropped.
        producerScope.trySend(false)
    }

    override fun onConnected(provider: ProviderHost) {
        producerScope.trySend(true)
    }
}
