/*
 * Fragment data where only id is required; headline, subHeadline, banner, the orientation list and
 * its items may all be null.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

// Fragment data

data class MultiHeadlineSectionTreatment(
  val id: String,
  val headline: String?,
  val subHeadline: String?,
  val orientationMetadata: List<OrientationMetadatum?>?,
  val banner: Banner?,
) : Fragment.Data {
  /**
   * Printed under the label PinotMultiHeadlineSectionTreatment.
   */
  override fun toString(): String =
      "PinotMultiHeadlineSectionTreatment(id=$id, headline=$headline, subHeadline=$subHeadline, " +
          "orientationMetadata=$orientationMetadata, banner=$banner)"
}
