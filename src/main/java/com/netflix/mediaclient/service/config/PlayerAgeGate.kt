/*
 * Holds the minimum and maximum player ages the age gate allows.
 */
package com.netflix.mediaclient.service.config

import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery

data class PlayerAgeGate(
    val minimumAllowedAgeYears: kotlin.Int,
    val maximumAllowedAgeYears: kotlin.Int,
) {
    /**
     * A null query gate or a null field becomes 0 for that bound.
     */
    internal constructor(
        playerAgeGate: NgpSdkConfigQuery.PlayerAgeGate?
    ) : this(
        minimumAllowedAgeYears = playerAgeGate?.minimumAllowedAgeYears?.toInt() ?: 0,
        maximumAllowedAgeYears = playerAgeGate?.maximumAllowedAgeYears?.toInt() ?: 0
    )
}
