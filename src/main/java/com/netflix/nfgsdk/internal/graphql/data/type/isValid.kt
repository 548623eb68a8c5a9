/*
 * Holds the GraphQL input for a standard-tab section treatment. Each field defaults to
 * Optional.Absent, and Apollo leaves absent fields out of the serialized variables.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSectionTreatmentBaseInput as copydefault

public data class isValid(
  @get:JvmName("set")
  public val base: Optional<copydefault> = Optional.Absent,
  @get:JvmName("getMetric")
  public val capabilitiesBySection: Optional<StatDbRecord> = Optional.Absent,
  @get:JvmName("diff")
  public val maxTotalSections: Optional<Int> = Optional.Absent,
) {
  /**
   * Prints the schema's input type name in place of the Kotlin class name.
   */
  override fun toString(): String =
      "AB71816_PinotCapabilitiesStandardTabSectionTreatmentInput(base=" + base +
          ", capabilitiesBySection=" + capabilitiesBySection + ", maxTotalSections=" + maxTotalSections + ")"
}
