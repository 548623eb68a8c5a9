/*
 * Input wrapper for "AB74220_PinotCapabilitiesPostPlayLogoEntityTreatmentInput" that holds an
 * optional base of the aliased addEnumArrayToJson type, left Absent unless set.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

public data class PostPlayLogoEntityTreatmentInput(
  public val base: Optional<addEnumArrayToJson> = Optional.Absent,
) {
  /**
   * Two instances are equal exactly when their base Optionals are equal, so an Absent base and a
   * Present(null) base count as different.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PostPlayLogoEntityTreatmentInput) return false
    if (base != other.base) return false
    return true
  }

  override fun hashCode(): Int = base.hashCode()

  override fun toString(): String =
      """AB74220_PinotCapabilitiesPostPlayLogoEntityTreatmentInput(base=${base})"""
}
