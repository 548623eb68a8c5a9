/*
 * Holds a typename, an optional display string and a required OnPress, which pairs its own
 * typename with an AnyAction.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment

data class DeviceBatteryMetrics(
  val typename: String,
  val displayString: String?,
  val onPress: OnPress
) : Fragment.Data {

  /**
   * Labels the value PinotHawkinsButton and prints the typename field under the key __typename.
   */
  override fun toString(): String {
    return "PinotHawkinsButton(__typename=$typename, displayString=$displayString, onPress=$onPress)"
  }

  data class OnPress(
    val typename: String,
    val anyAction: AnyAction
  ) {

    override fun toString(): String {
      return "OnPress(__typename=$typename, anyAction=$anyAction)"
    }
  }
}
