/*
 * Input value for AB74220_PinotCapabilitiesHawkinsFlexLayoutSectionInput that holds one Optional
 * StatDbRecord field, read through set().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional

/**
 * The primary constructor is private, and the only public constructor passes Absent. As a result,
 * each instance has an Absent capabilitiesByChildSection, and any two instances compare equal.
 */
class Utilities private constructor(
  val capabilitiesByChildSection: Optional<StatDbRecord>
) {
  constructor() : this(Optional.Absent)

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is Utilities) {
      return false
    }
    if (capabilitiesByChildSection != other.capabilitiesByChildSection) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    return capabilitiesByChildSection.hashCode()
  }

  fun set(): Optional<StatDbRecord> {
    return capabilitiesByChildSection
  }

  override fun toString(): String {
    return "AB74220_PinotCapabilitiesHawkinsFlexLayoutSectionInput(capabilitiesByChildSection=" + capabilitiesByChildSection +
      ")"
  }
}
