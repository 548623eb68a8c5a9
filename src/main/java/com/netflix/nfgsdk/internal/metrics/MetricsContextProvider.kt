package com.netflix.nfgsdk.internal.metrics

/** Gives the context that the player-identity reports carry: the current player's id, or null with none. */
fun interface MetricsContextProvider {
    fun currentContext(): String?
}
