/*
 * Holds two optional input fields, base and capabilitiesByButton, each wrapped in an Apollo
 * Optional. The only public constructor sets both to Absent, and equality, hashing and toString
 * cover both fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

/**
 * Pinotcapabilitiesappiconbillboardentitytreatmentinput
 */
class PlayerIdentity private constructor(base: Optional<addEnumArrayToJson?>, capabilitiesByButton:
    Optional<ControllerCharacteristics?>) {
  constructor() : this(Optional.Absent, Optional.Absent)

  val base = base

  val capabilitiesByButton = capabilitiesByButton

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PlayerIdentity) return false

    if (base != other.base) return false
    if (capabilitiesByButton != other.capabilitiesByButton) return false
    return true
  }

  override fun hashCode(): Int {
    // Combines the two hashes in field order with a multiplier of 31. For example, hashes 2 and 5
    // give 31*2+5 = 67, and large values overflow Int and wrap around silently.
    var result = base.hashCode()
    result = 31 * result + (capabilitiesByButton.hashCode())
    return result
  }

  override fun toString(): String {
    return "PinotCapabilitiesAppIconBillboardEntityTreatmentInput(base=$base, capabilitiesByButton=$capabilitiesByButton)"
  }
}
