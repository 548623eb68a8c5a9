package com.netflix.games.gate

/** A gate on this side of a feature: while it is closed the feature's remote switch is not consulted. */
fun interface FeatureGate {
    fun isOpen(): Boolean
}
