/*
 * Groups the gate locations, the allowed gate failure count, and the age bounds.
 */
package com.netflix.mediaclient.service.config

data class PlayerGateConfig(
    val gateLocations: List<PlayerGateLocation>,
    val maximumGateFailures: kotlin.Int,
    val playerAgeGate: PlayerAgeGate,
)
