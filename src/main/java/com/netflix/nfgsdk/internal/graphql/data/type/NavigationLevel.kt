/*
 * Maps navigation-level strings to constants, with SAME_ACCOUNT as the only known value and
 * UNKNOWN__ for anything else. The descriptor's value list leaves UNKNOWN__ out.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.EnumType

enum class NavigationLevel(
    val rawValue: String,
) {
    /**
     * In the same account
     */
    SAME_ACCOUNT("SAME_ACCOUNT"),
    /**
     * For Unknown rawvalue
     */
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        val typeDescriptor: EnumType = EnumType("NGPSocial_EvidenceType", listOf("SAME_ACCOUNT"))

        /**
         * The match is exact, so "same_account" or any other unlisted string yields UNKNOWN__.
         */
        fun fromValue(`value`: String): NavigationLevel = NavigationLevel.values().find { it.rawValue == value } ?:
                UNKNOWN__
    }
    object set { fun set() = typeDescriptor }
}
