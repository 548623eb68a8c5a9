/*
 * Input with two optional fields, base and capabilitiesByButton. Each defaults to Optional.Absent,
 * so callers can omit a field instead of sending it as null.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

public data class accessgetINSTANCEcp(
  @get:JvmName("diff")
  public val base: Optional<addEnumArrayToJson> = Optional.Absent,
  @get:JvmName("set")
  public val capabilitiesByButton: Optional<ControllerCharacteristics> = Optional.Absent,
) {
  /**
   * Uses the GraphQL input name, so logs show the schema name and not the Kotlin class.
   */
  override fun toString(): String =
      "PinotCapabilitiesStandardDestinationEntityTreatmentInput(base=$base, capabilitiesByButton=$capabilitiesByButton)"
}
