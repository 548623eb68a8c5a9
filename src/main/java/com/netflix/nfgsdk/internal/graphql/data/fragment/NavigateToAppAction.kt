/*
 * Holds one required id; toString uses a label other than the class name.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

data class NavigateToAppAction(
  val id: String,
) {
  override fun toString(): String = "OnPinotNavigateToNetflixAppAction(id=$id)"
}
