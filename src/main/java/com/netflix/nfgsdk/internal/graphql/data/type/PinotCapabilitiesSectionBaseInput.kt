/*
 * Input object with one optional field typed TransferType, defaulting to Absent rather than null.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional

@Suppress(names = ["UNCHECKED_CAST","NAME_SHADOWING"])
public data class PinotCapabilitiesSectionBaseInput(
  public val capabilitiesBySectionTreatment: Optional<TransferType?> = Optional.Absent,
)
