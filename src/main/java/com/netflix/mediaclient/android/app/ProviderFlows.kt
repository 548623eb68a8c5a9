/*
 * Exposes a provider's connection callbacks as a flow of booleans, where each collector registers
 * its own listener and that listener is removed when collection ends.
 */
package com.netflix.mediaclient.android.app

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Creates a flow from callback-based provider classes.
 */
fun providerFlow(provider: ProviderHostImpl): Flow<Boolean> = callbackFlow<Boolean> {
    val listener = ChannelSendListener(this)
    provider.addListener(listener)

    // This suspends until the collector cancels, which callbackFlow requires, and then the lambda
    // unregisters the listener.
    awaitClose { provider.listeners.remove(listener) }
}
