/*
 * Models a GraphQL input whose only field, base, is typed by the alias addEnumArrayToJson and
 * defaults to Optional.Absent, so it is omitted unless set.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

public data class CapabilitiesShortSynopsisBoxshotEntityTreatmentInput(
  public val base: Optional<addEnumArrayToJson> = Optional.Absent
) {
  // Reports the GraphQL input type name
  override fun toString(): String =
      "Ab73761_PinotCapabilitiesShortSynopsisBoxshotEntityTreatmentInput(base=$base)"
}
