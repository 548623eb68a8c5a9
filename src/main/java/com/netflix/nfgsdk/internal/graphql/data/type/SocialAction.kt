/*
 * Lists the GraphQL SignupErrorReason values as constants, with rawValue holding the wire string
 * and value returning it again. The companion provides the schema type and turns strings back into
 * constants.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.EnumType

/**
 * The various possible signup error reasons
 */
enum class SocialAction(val rawValue: String) {

    ACCOUNT_ALREADY_EXISTS("ACCOUNT_ALREADY_EXISTS"),

    UNKNOWN_ERROR("UNKNOWN_ERROR"),

    /**
     * Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__"),
    ;
  val value: String get() = rawValue

    companion object {

        private val actionEntries = entries

        /**
         * UNKNOWN__ is not in the schema list; it is only what unmatched strings turn into.
         */
        private val actionType = EnumType(
            name = "SignupErrorReason",
            values = listOf("ACCOUNT_ALREADY_EXISTS", "UNKNOWN_ERROR")
        )

        fun type(): EnumType = actionType

        /**
         * The lookup is exact and case-sensitive: "UNKNOWN_ERROR" gives UNKNOWN_ERROR, while
         * "unknown_error" gives UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): SocialAction = actionEntries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
      /**
       * Gives the same result as fromRawValue for every input.
       */
      fun fromString(rawValue: String) = fromRawValue(rawValue)
    }
}
