/*
 * Input object for GraphQL variables whose only field, base, wraps the imported section treatment
 * base input.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSectionTreatmentBaseInput as copydefault

/**
 * When base is left as Optional.Absent, the field is omitted from the serialized input instead of
 * being sent as null.
 */
data class Ab74427_PinotCapabilitiesVerticalClipGridWithModuleSectionTreatmentInput(
  val base: Optional<copydefault> = Optional.Absent
)
