/*
 * Player gate settings that are all nullable: gate locations (PreferredLanguageSet under the
 * GateLocation alias), a maximum gate-failure count and an age gate.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.netflix.nfgsdk.internal.graphql.data.type.PreferredLanguageSet as GateLocation

data class PlayerGateConfig2(
    val gateLocations: List<GateLocation>?,
    val maximumGateFailures: Int?,
    val playerAgeGate: PlayerAgeGate?,
) {
    override fun toString(): String =
        "NgpPlayerGateConfig(gateLocations=${gateLocations}, maximumGateFailures=${maximumGateFailures}, playerAgeGate=${playerAgeGate})"
}
