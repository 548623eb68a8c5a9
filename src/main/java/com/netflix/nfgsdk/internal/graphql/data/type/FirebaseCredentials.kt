/*
 * Wraps an optional base treatment input, and toString prints it as
 * PinotCapabilitiesPostPlayPreviewSectionTreatmentInput. equals and hashCode compare only base.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSectionTreatmentBaseInput as copydefault

/**
 * base defaults to Optional.Absent, so two instances built with no arguments are equal and hash
 * alike.
 */
class FirebaseCredentials(
  public val base: Optional<copydefault> = Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FirebaseCredentials) return false
    if (base != other.base) return false
    return true
  }

  override fun hashCode(): Int = base.hashCode()

  override fun toString(): String =
      """PinotCapabilitiesPostPlayPreviewSectionTreatmentInput(base=${base})"""
}
