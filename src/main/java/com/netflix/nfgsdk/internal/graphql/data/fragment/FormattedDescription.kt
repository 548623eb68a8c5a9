/*
 * Holds a __typename and a required LocFormattedValue, neither nullable.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

data class FormattedDescription(
  val __typename: String,
  val locFormattedValue: LocFormattedValue,
) {
  /**
   * Logs print the label Description2, not FormattedDescription.
   */
  override fun toString(): String =
      "Description2(__typename=$__typename, locFormattedValue=$locFormattedValue)"
}
