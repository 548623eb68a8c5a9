/*
 * Maps the three wire strings of the AppVersionState enum to constants, with UNKNOWN__ as the
 * fallback for any other string.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.EnumType

enum class NetworkError(val wireName: String) {
    APP_UPDATED("APP_UPDATED"),

    NEW_INSTALL("NEW_INSTALL"),

    NORMAL("NORMAL"),

    /**
     * Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");
  val rawValue: String get() = wireName

    companion object {
        @JvmField
        val enumType: EnumType = EnumType("AppVersionState", listOf("APP_UPDATED", "NEW_INSTALL",
        "NORMAL"))

        fun safeValueOf(rawValue: String): NetworkError = values().find { it.wireName == rawValue }
                ?: UNKNOWN__
      /**
       * Delegates to safeValueOf, so it gives the same UNKNOWN__ fallback.
       */
      fun fromRawValue(rawValue: String) = safeValueOf(rawValue)
    }
}
