/*
 * Carries the optional base capabilities input for a GraphQL input object; while left as
 * Optional.Absent, the field is omitted from the request.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSectionTreatmentBaseInput as copydefault

data class IrmaCapabilitiesCreatorHomeSectionTreatmentInput(
  val base: Optional<copydefault> = Optional.Absent
)
