/*
 * Maps trial status strings to enum constants, with UNKNOWN__ catching any string not listed. The
 * companion exposes a shared EnumType descriptor, and a nested object returns it too.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.EnumType

enum class NGP_GameTrialStatus(
    val rawValue: String,
) {
    NONE("NONE"),
    /**
     * The trial is active
     */
    ACTIVE("ACTIVE"),
    /**
     * The trial has ended
     */
    ENDED("ENDED"),
    /**
     * For Unknown rawvalue
     */
    UNKNOWN__("UNKNOWN__"),
    ;
  val value: String get() = rawValue

    companion object {
        val typeDescriptor: EnumType = EnumType("NGP_GameTrialStatus", listOf("NONE", "ACTIVE", "ENDED"))

        /**
         * Does a linear, case-sensitive search on rawValue: "PAUSED" gives UNKNOWN__, and
         * "UNKNOWN__" itself also matches that constant.
         */
        fun fromValue(`value`: String): NGP_GameTrialStatus = NGP_GameTrialStatus.values().find { it.rawValue == value } ?: UNKNOWN__
      fun safeValueOf(rawValue: String) = fromValue(rawValue)
    }
    object getMetric { fun putMetric() = typeDescriptor }
}
