/*
 * Input value with an optional CanHandleEntityKindsInput base, compared and hashed only through
 * that Optional.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional

class SmallBoxshotEntityTreatmentInput(
    val base: Optional<CanHandleEntityKindsInput?> = Optional.Absent
) {
  override fun equals(`other`: Any?): Boolean {
    // The identity check returns true before any field comparison; otherwise only other
    // SmallBoxshotEntityTreatmentInput instances can be equal.
    if (this === `other`) return true
    if (`other` !is SmallBoxshotEntityTreatmentInput) return false
    if (base != `other`.base) return false
    return true
  }

  override fun hashCode(): Int {
    var result = base?.hashCode() ?: 0
    return result
  }

  override fun toString(): String =
      "PinotCapabilitiesEclipseSmallBoxshotEntityTreatmentInput(base=$base)"
}
