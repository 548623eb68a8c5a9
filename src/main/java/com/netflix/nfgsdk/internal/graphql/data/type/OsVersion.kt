/*
 * Maps the five wire strings of the NGPFeature_Namespace enum to constants, with UNKNOWN__ for any
 * string not listed. Parser.parse and safeValueOf give the same result, and putMetric.getMetric()
 * returns enumType.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.EnumType

enum class OsVersion(val wireName: String) {
    SOCIAL("SOCIAL"),

    OAUTH_LOGIN("OAUTH_LOGIN"),

    GUEST("GUEST"),

    KIDS_GAME("KIDS_GAME"),

    BACKTRACE_ATTACHMENT("BACKTRACE_ATTACHMENT"),

    /**
     * Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");
  val rawValue: String get() = wireName
  object Parser { fun parse(rawValue: String) = safeValueOf(rawValue) }

    companion object {
        val enumType: EnumType = EnumType("NGPFeature_Namespace", listOf("SOCIAL", "OAUTH_LOGIN",
        "GUEST", "KIDS_GAME", "BACKTRACE_ATTACHMENT"))

        /**
         * Matches wireName exactly: "GUEST" gives GUEST, while "Guest" or an empty string gives
         * UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): OsVersion = values().find { it.wireName == rawValue }
                ?: UNKNOWN__
    }
    object putMetric { fun getMetric() = enumType }
}
