/*
 * Input value carrying one optional base field that defaults to Optional.Absent. Every override
 * here reads only that field.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

public class DiscoveryUiAgent(
  public val base: Optional<addEnumArrayToJson> = Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DiscoveryUiAgent) return false

    if (base != other.base) return false

    return true
  }

  /**
   * Returns the hash of base directly, so any two instances that equals accepts share a hash code.
   */
  override fun hashCode(): Int {
    var result = base.hashCode()
    return result
  }

  override fun toString() =
      "PinotCapabilitiesTextCardEntityTreatmentInput(base=$base)"
}
