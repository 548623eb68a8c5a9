/*
 * Input object carrying an optional section-treatment base, aliased copydefault; the default is
 * Absent, which is not the same as a present null.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSectionTreatmentBaseInput as copydefault

@Suppress(names = ["UNCHECKED_CAST","NAME_SHADOWING"])
data class PinotCapabilitiesReminderHoverSoonSectionTreatmentInput(
  public val base: Optional<copydefault?> =
      Optional.Absent,
)
