/*
 * Holds an optional base treatment input for a GraphQL input object; the Optional.Absent default
 * keeps an unset base apart from an explicit null.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSectionTreatmentBaseInput as copydefault

@Suppress(names = ["UNCHECKED_CAST","NAME_SHADOWING"])
data class Ab74427_PinotCapabilitiesVerticalClipSingleModuleSectionTreatmentInput(
  public val base: Optional<copydefault?>
      = Optional.Absent,
)
