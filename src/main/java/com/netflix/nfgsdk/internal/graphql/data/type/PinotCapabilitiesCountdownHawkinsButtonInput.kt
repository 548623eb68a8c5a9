/*
 * Input with one base field, omitted from the request unless set.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional

data class PinotCapabilitiesCountdownHawkinsButtonInput(
  val base: Optional<ParentalGateLocation?> = Optional.Absent
)
