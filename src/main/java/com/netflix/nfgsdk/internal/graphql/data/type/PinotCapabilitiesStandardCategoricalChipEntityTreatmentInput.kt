/*
 * GraphQL input value that pairs base with capabilitiesBySection. Each stays Optional.Absent, and
 * so is not sent, unless the caller wraps a value in Optional.Present.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

public data class PinotCapabilitiesStandardCategoricalChipEntityTreatmentInput(
  public val base: Optional<addEnumArrayToJson> = Optional.Absent,
  public val capabilitiesBySection: Optional<StatDbRecord> = Optional.Absent
)
