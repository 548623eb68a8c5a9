package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional

/**
 * Single optional base field of type copydefault, Absent by default.
 */
data class IrmaCapabilitiesCreatorHomeSectionTreatmentInput(
  val base: Optional<copydefault> = Optional.Absent
)
