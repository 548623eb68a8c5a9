/*
 * Input with two optional fields that default to Optional.Absent. Java callers read them through
 * the getters CompositeMetrics and getMetric.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

public data class addBooleanObjectArrayToJson(
  @get:JvmName("CompositeMetrics")
  public val base: Optional<addEnumArrayToJson> = Optional.Absent,
  @get:JvmName("getMetric")
  public val capabilitiesByButton: Optional<ControllerCharacteristics> = Optional.Absent,
) {
  /**
   * Prints the GraphQL input name together with both field values.
   */
  override fun toString(): String =
      "PinotCapabilitiesEmphasizedDestinationEntityTreatmentInput(base=$base, capabilitiesByButton=$capabilitiesByButton)"
}
