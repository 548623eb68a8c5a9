/*
 * Apollo input holding one optional base capability, which is left out of the request while
 * Absent.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional

data class PinotCapabilitiesPrePostPlayCountdownWithProgressBarButtonInput(
    val base: Optional<ParentalGateLocation> = Optional.Absent,
)
