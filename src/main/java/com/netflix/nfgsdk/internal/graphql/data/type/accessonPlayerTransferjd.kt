/*
 * Maps the GraphQL enum PinotOrientation to Kotlin constants. The companion holds the schema enum
 * type and turns raw server strings into constants.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.EnumType

public enum class accessonPlayerTransferjd(
  @get:JvmName("getMetric")
  public val rawValue: String,
) {
  LANDSCAPE("LANDSCAPE"),
  PORTRAIT("PORTRAIT"),
  /**
   * Catches any raw value the client does not know. It is left out of the schema value list below.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object diff {
    private val enumType: EnumType = EnumType(name = "PinotOrientation", values = listOf("LANDSCAPE",
        "PORTRAIT"))


    public fun set(): EnumType = enumType

    /**
     * Matches exactly and is case-sensitive. For example, "PORTRAIT" gives PORTRAIT, while
     * "portrait" or "SQUARE" gives UNKNOWN__ instead of throwing.
     */
    public fun getMetric(rawValue: String): accessonPlayerTransferjd = entries.find{it.rawValue ==
        rawValue} ?: UNKNOWN__
    val type get() = enumType
  }
}
