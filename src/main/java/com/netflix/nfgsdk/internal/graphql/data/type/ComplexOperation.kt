/*
 * Maps GraphQL enum strings to Kotlin constants and falls back to UNKNOWN__ for any string it does
 * not match.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.EnumType

public enum class ComplexOperation(
  public val rawValue: String,
) {
  NONE("NONE"),
  FRIENDS("FRIENDS"),
  SENT_FRIEND_INVITE("SENT_FRIEND_INVITE"),
  RECEIVED_FRIEND_INVITE("RECEIVED_FRIEND_INVITE"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__")
  ;
  fun rawValue(): String = rawValue

  public companion object {
    /**
     * The declared schema values leave out UNKNOWN__, which exists only as the client-side
     * fallback.
     */
    public val type: EnumType = EnumType("NGPFriendship_FriendshipStatus", listOf(
      "NONE",
      "FRIENDS",
      "SENT_FRIEND_INVITE",
      "RECEIVED_FRIEND_INVITE"
    )
  )

    /**
     * Scans the entries in order with an exact, case-sensitive match, so "friends" yields
     * UNKNOWN__ while "FRIENDS" yields FRIENDS.
     */
    public fun fromRawValue(rawValue: String): ComplexOperation =
        ComplexOperation.entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
  object CompositeMetrics { fun getMetric(rawValue: String) = fromRawValue(rawValue) }
}
