/*
 * Wraps one optional Icon, so readers must handle a null icon.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

data class ContextualArtwork(
  val icon: Icon?,
)
