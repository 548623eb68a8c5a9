package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.EnumType

public enum class DeepLinkInput(
  public val rawValue: String,
) {
  WEBVIEW("WEBVIEW"),
  COPY("COPY"),
  DISABLED("DISABLED"),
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
      name = "NGPAndroidSignupAction",
      values = listOf("WEBVIEW", "COPY", "DISABLED")
    )

    public fun type(): EnumType = enumType

    /**
     * Returns the enum constant of this type with the specified rawValue, or UNKNOWN__ if the value is not found.
     */
    public fun safeValueOf(rawValue: String): DeepLinkInput = entries.find { it.rawValue ==
        rawValue } ?: UNKNOWN__
    fun fromRawValue(rawValue: String) = safeValueOf(rawValue)
  }
  object CompositeMetrics { fun set() = enumType }
}
