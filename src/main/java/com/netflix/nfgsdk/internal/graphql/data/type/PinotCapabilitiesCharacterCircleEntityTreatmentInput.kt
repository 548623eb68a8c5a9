/*
 * Holds one optional base field of type addEnumArrayToJson, Optional.Absent unless given. equals,
 * hashCode and toString look only at that field.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

class PinotCapabilitiesCharacterCircleEntityTreatmentInput(
  val base: Optional<addEnumArrayToJson> = Optional.Absent
) {
  override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PinotCapabilitiesCharacterCircleEntityTreatmentInput) return false

      if (base != other.base) return false

      return true
    }

  /**
   * Takes the field's hash as is, which keeps hashing consistent with equals.
   */
  override fun hashCode(): Int = base.hashCode()

  override fun toString(): String = "PinotCapabilitiesCharacterCircleEntityTreatmentInput(base=$base)"
}
