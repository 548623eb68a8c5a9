/*
 * Input object wrapping an optional section-treatment base; leaving base Absent omits it from the
 * input, which differs from sending null.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSectionTreatmentBaseInput as copydefault

@Suppress(names = ["UNCHECKED_CAST","NAME_SHADOWING"])
public data class PinotCapabilitiesExtraSmallSectionTreatmentInput(
  public val base: Optional<copydefault?> = Optional.Absent,
)
