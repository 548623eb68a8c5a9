/*
 * Request options input. path is required, and pageCapabilities is an Optional with no default, so
 * every caller must pass it and use Optional.Absent to leave it out.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesGamesSdkHomePageInput as getCurrentNavigationLevel

public data class addAttribute(
  @get:JvmName("getMetric")
  public val pageCapabilities: Optional<getCurrentNavigationLevel>,
  @get:JvmName("diff")
  public val path: String,
) {
  override fun toString(): String =
      "PinotGamesSdkHomeRequestOptionsInput(pageCapabilities=$pageCapabilities, path=$path)"
}
