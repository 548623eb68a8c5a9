/*
 * Input value holding one optional base field, left as Optional.Absent unless a value is given.
 * Equality and hashing compare only base.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

public class DiscoveryRepo(
  public val base: Optional<addEnumArrayToJson> = Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DiscoveryRepo) return false

    if (base != other.base) return false

    return true
  }

  /**
   * A single field needs no combining, so the result is base.hashCode() itself, and equal
   * instances match.
   */
  override fun hashCode(): Int {
    var result = base.hashCode()
    return result
  }

  override fun toString() =
      "PinotCapabilitiesTrailerWithAppIconEntityTreatmentInput(base=$base)"
}
