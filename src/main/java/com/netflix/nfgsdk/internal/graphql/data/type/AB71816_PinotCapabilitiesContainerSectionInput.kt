/*
 * Wraps one optional input field, base, which stays Optional.Absent unless passed in. Equality,
 * hash and text form depend only on that field.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSectionBaseInput as getAchievementApi

class AB71816_PinotCapabilitiesContainerSectionInput(
  val base: Optional<getAchievementApi> = Optional.Absent
) {
  override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AB71816_PinotCapabilitiesContainerSectionInput) return false

      if (base != other.base) return false

      return true
    }

  /**
   * Reuses the field's own hash, so equal instances always hash alike, as equals requires.
   */
  override fun hashCode(): Int = base.hashCode()

  override fun toString(): String =
	"AB71816_PinotCapabilitiesContainerSectionInput(base=$base)"
}
