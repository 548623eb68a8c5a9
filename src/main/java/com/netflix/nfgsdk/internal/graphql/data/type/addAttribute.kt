package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional

/**
 * pageCapabilities has no default, so callers pass Optional.Absent explicitly to omit it.
 */
public data class addAttribute(
  @get:JvmName("getMetric")
  public val pageCapabilities: Optional<getCurrentNavigationLevel>,
  @get:JvmName("diff")
  public val path: String,
) {
  override fun toString(): String =
      "PinotGamesSdkHomeRequestOptionsInput(pageCapabilities=$pageCapabilities, path=$path)"
}
