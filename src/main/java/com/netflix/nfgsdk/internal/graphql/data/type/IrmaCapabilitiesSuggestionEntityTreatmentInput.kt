/*
 * Holds one optional base field of type addEnumArrayToJson, Absent by default. Value equality,
 * hash and text form come from that field only.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

class IrmaCapabilitiesSuggestionEntityTreatmentInput(
  val base: Optional<addEnumArrayToJson> = Optional.Absent
) {
  override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is IrmaCapabilitiesSuggestionEntityTreatmentInput) return false

      // Present(null) and Absent are different Optional states, so they do not compare equal here.
      if (base != other.base) return false

      return true
    }

  override fun hashCode(): Int = base.hashCode()

  override fun toString(): String = "IrmaCapabilitiesSuggestionEntityTreatmentInput(base=$base)"
}
