/*
 * GraphQL input value with one optional field, base. Leaving base as Optional.Absent omits it from
 * the sent variables, unlike Optional.Present(null), which sends a null.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

public data class PinotCapabilitiesCommonArtworkEpisodicEntityTreatmentInput(
  public val base: Optional<addEnumArrayToJson> = Optional.Absent
)
