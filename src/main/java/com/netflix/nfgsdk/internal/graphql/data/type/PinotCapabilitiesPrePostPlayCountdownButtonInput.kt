/*
 * Input with one base ParentalGateLocation field, omitted unless set.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional

data class PinotCapabilitiesPrePostPlayCountdownButtonInput(
  val base: Optional<ParentalGateLocation?> = Optional.Absent
)
