package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.EnumType

public enum class DiscreteEventTracked(
  public val rawValue: String,
) {
  MERGEABLE("MERGEABLE"),
  UNMERGEABLE("UNMERGEABLE"),
  /**
   * Stands in for raw values that none of the other constants match.
   */
  UNKNOWN__("UNKNOWN__");

  public companion object {
    /**
     * UNKNOWN__ is not among the listed values. It exists only as the fallback result of
     * safeValueOf.
     */
    private val enumType: EnumType = EnumType(
      name = "NGPGuestTransferExperience",
      values = listOf("MERGEABLE", "UNMERGEABLE")
    )

    public fun type(): EnumType = enumType

    /**
     * Returns the enum constant of this type with the specified rawValue, or UNKNOWN__ if the value is not found.
     */
    public fun safeValueOf(rawValue: String): DiscreteEventTracked = entries.find { it.rawValue ==
        rawValue } ?: UNKNOWN__
    fun fromRawValue(rawValue: String) = safeValueOf(rawValue)
  }
  object CompositeMetrics { fun diff() = enumType }
}
