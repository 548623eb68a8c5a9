/*
 * Holds a GraphQL fragment result made of __typename and an optional pinotHawkinsButton, with
 * equality, hashing and toString over both fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment

class PinotButton(
  val __typename: String,
  val pinotHawkinsButton: DeviceBatteryMetrics?,
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PinotButton) return false
    if (__typename != other.__typename) return false
    if (pinotHawkinsButton != other.pinotHawkinsButton) return false
    return true
  }

  override fun hashCode(): Int {
    var result = __typename.hashCode()
    // A null pinotHawkinsButton adds 0, so two instances that are equal above also hash alike.
    result = 31 * result + (pinotHawkinsButton?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = "PinotButton(__typename=$__typename, pinotHawkinsButton=$pinotHawkinsButton)"
}
