/*
 * Input value that combines an optional base and an optional capabilitiesByButton; both fields
 * take part in equality, hashing and the string form.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional

class EpisodicBillboardEntityTreatmentInput(
    val base: Optional<CanHandleEntityKindsInput?> = Optional.Absent,
    val capabilitiesByButton: Optional<ControllerCharacteristics?> = Optional.Absent
) {
  override fun equals(`other`: Any?): Boolean {
    if (this === `other`) return true
    if (`other` !is EpisodicBillboardEntityTreatmentInput) return false
    if (base != `other`.base) return false
    if (capabilitiesByButton != `other`.capabilitiesByButton) return false
    return true
  }

  override fun hashCode(): Int {
    var result = base?.hashCode() ?: 0
    // Standard 31-multiplier combine: with a base hash of 2 and a capabilitiesByButton hash of 5,
    // the result is 31*2+5 = 67, so swapping field order would change the hash.
    result = 31 * result + (capabilitiesByButton?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "PinotCapabilitiesEpisodicBillboardEntityTreatmentInput(base=$base, capabilitiesByButton=$capabilitiesByButton)"
}
