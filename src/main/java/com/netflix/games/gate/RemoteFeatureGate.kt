package com.netflix.games.gate

/** A feature's switch in the remote (SDK) config. */
fun interface RemoteFeatureGate {
    fun isEnabled(): Boolean
}
