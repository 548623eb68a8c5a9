/*
 * Input value holding one optional CanHandleEntityKindsInput under base; two instances are equal
 * exactly when their base Optionals are equal.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional

class ContinueWatchingEntityTreatmentInput(
    val base: Optional<CanHandleEntityKindsInput?> = Optional.Absent
) {
  override fun equals(`other`: Any?): Boolean {
    if (this === `other`) return true
    if (`other` !is ContinueWatchingEntityTreatmentInput) return false
    // Comparing the Optional itself keeps an omitted base distinct from one that was explicitly
    // set.
    if (base != `other`.base) return false
    return true
  }

  override fun hashCode(): Int {
    var result = base?.hashCode() ?: 0
    return result
  }

  override fun toString(): String =
      "PinotCapabilitiesEclipseExtraSmallContinueWatchingEntityTreatmentInput(base=$base)"
}
