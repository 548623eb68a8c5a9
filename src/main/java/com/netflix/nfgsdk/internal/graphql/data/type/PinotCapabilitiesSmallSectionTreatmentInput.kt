/*
 * Input object that wraps the section treatment base input, with the same shape as the grid
 * variant's input.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSectionTreatmentBaseInput as copydefault

/**
 * If base is omitted, it stays Optional.Absent and is not written to the request.
 */
data class PinotCapabilitiesSmallSectionTreatmentInput(
  val base: Optional<copydefault> = Optional.Absent
)
