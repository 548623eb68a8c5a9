/*
 * Holds an optional PinotCapabilitiesSectionBaseInput as its base for a single-item section, and
 * compares, hashes and prints by that field only.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSectionBaseInput as getAchievementApi

class PinotCapabilitiesSingleItemSectionInput(
  val base: Optional<getAchievementApi> = Optional.Absent
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PinotCapabilitiesSingleItemSectionInput) return false

    if (base != other.base) return false

    return true
  }

  override fun hashCode(): Int = base.hashCode()

  override fun toString(): String = "PinotCapabilitiesSingleItemSectionInput(base=$base)"
}
