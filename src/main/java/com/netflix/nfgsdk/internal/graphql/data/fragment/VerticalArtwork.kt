/*
 * Pairs an optional key with an optional url; either may be null.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

data class VerticalArtwork(
  val key: String?,
  val url: String?
)
