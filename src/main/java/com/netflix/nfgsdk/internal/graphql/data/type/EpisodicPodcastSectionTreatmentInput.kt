/*
 * Input wrapper for "PinotEpisodicPodcastSectionTreatmentInput" with one optional base field. It
 * defaults to Optional.Absent, so the field is left out rather than sent as null.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSectionTreatmentBaseInput as copydefault
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

public data class EpisodicPodcastSectionTreatmentInput(
  public val base: Optional<copydefault> = Optional.Absent,
) {
  /**
   * Only base is compared, so two instances that both have an Absent base are equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is EpisodicPodcastSectionTreatmentInput) return false
    if (base != other.base) return false
    return true
  }

  override fun hashCode(): Int = base.hashCode()

  /**
   * The printed name is the GraphQL input name, not the Kotlin class name.
   */
  override fun toString(): String = """PinotEpisodicPodcastSectionTreatmentInput(base=${base})"""
}
