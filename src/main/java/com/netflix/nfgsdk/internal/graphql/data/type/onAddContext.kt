/*
 * Holds the GraphQL input for a creator-home section treatment. Its single base field defaults to
 * Optional.Absent.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSectionTreatmentBaseInput as copydefault

public data class onAddContext(
  @get:JvmName("set")
  public val base: Optional<copydefault> = Optional.Absent,
) {
  /**
   * Prints the schema's input type name in place of the Kotlin class name.
   */
  override fun toString(): String = "PinotCapabilitiesCreatorHomeSectionTreatmentInput(base=" + base + ")"
}
