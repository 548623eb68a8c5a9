/*
 * Maps raw strings to constants of a GraphQL enum, with a catch-all constant for unlisted values.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.EnumType

enum class AlertSender(val rawValue: String) {
  GROWTH("GROWTH"),
  MESSAGING("MESSAGING"),
  OTHER("OTHER"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * Matches rawValue exactly, so any other string, even "growth" in lower case, yields UNKNOWN__
     * instead of throwing.
     */
    fun fromValue(`value`: String): AlertSender = values().find { it.rawValue == value } ?:
        UNKNOWN__

    val enumType: EnumType = EnumType(
          "GrowthNodeType",
          listOf(
            "GROWTH",
          "MESSAGING",
          "OTHER",
          )
        )
  }
}
