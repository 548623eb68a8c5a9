/*
 * Holds the GraphQL input for an icon detail card entity treatment, with one optional base field.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

public data class lastIndexOf(
  @get:JvmName("set")
  public val base: Optional<addEnumArrayToJson> = Optional.Absent,
) {
  /**
   * Prints the schema's input type name in place of the Kotlin class name.
   */
  override fun toString(): String =
      "PinotCapabilitiesMobileAppIconDetailCardEntityTreatmentInput(base=" + base + ")"
}
