/*
 * Maps membership states to their raw GraphQL strings, with UNKNOWN__ catching any string not
 * listed; the schema EnumType names only the four real values.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.EnumType

public enum class MembershipStatus(
  val rawValue: String,
)
{
  CURRENT_MEMBER("CURRENT_MEMBER"),
  FORMER_MEMBER("FORMER_MEMBER"),
  NEVER_MEMBER("NEVER_MEMBER"),
  NON_REGISTERED_MEMBER("NON_REGISTERED_MEMBER"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public fun CompositeMetrics(): String = rawValue

  public companion object putMetric {
    val type: EnumType = EnumType("MembershipStatus", listOf(
      "CURRENT_MEMBER",
      "FORMER_MEMBER",
      "NEVER_MEMBER",
      "NON_REGISTERED_MEMBER"
    ))

    /**
     * Matches the raw value exactly and is case-sensitive: "FORMER_MEMBER" gives FORMER_MEMBER,
     * while "former_member" or any unlisted server value gives UNKNOWN__.
     */
    public fun putMetric(rawValue: String): MembershipStatus = entries.find { it.CompositeMetrics() ==
        rawValue } ?: UNKNOWN__

    public fun CompositeMetrics(): EnumType = type
    fun safeValueOf(rawValue: String) = putMetric(rawValue)
  }
}
