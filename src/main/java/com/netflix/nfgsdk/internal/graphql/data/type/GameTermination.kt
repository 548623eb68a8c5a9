/*
 * Maps the wire strings of the GraphQL enum NGPProfileSwitchFailureReason to Kotlin constants and
 * back. Each constant stores its exact wire string, which rawValue returns, and fromValue turns a
 * string back into a constant. enumType describes the schema enum for Apollo. Any string outside
 * the fifteen schema values becomes UNKNOWN__ instead of causing an exception.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.EnumType

/**
 * value holds the exact string sent and received, and fromValue compares it case-sensitively.
 */
enum class GameTermination(
  val `value`: String,
) {
  PASSPORT_NOT_AVAILABLE("PASSPORT_NOT_AVAILABLE"),
  PASSPORT_INVALID("PASSPORT_INVALID"),
  PROFILE_ACCESS_PIN_NOT_SUPPLIED("PROFILE_ACCESS_PIN_NOT_SUPPLIED"),
  PROFILE_ACCCESS_PIN_INCORRECT("PROFILE_ACCCESS_PIN_INCORRECT"),
  PROFILE_ACCESS_PIN_INCORRECT("PROFILE_ACCESS_PIN_INCORRECT"),
  UNEXPECTED_INTERNAL_FAILURE("UNEXPECTED_INTERNAL_FAILURE"),
  FAILED_TO_SET_PASSPORT_IN_RESPONSE_HEADER("FAILED_TO_SET_PASSPORT_IN_RESPONSE_HEADER"),
  CUSTOMER_LOOKUP_FAILURE("CUSTOMER_LOOKUP_FAILURE"),
  CUSTOMER_NOT_FOUND("CUSTOMER_NOT_FOUND"),
  GAMER_ID_CREATION_FAILURE("GAMER_ID_CREATION_FAILURE"),
  AUTHORIZATION_FAILURE("AUTHORIZATION_FAILURE"),
  GAMER_PROFILE_GUID_MISSING_IN_SUBSCRIBER_RECORD("GAMER_PROFILE_GUID_MISSING_IN_SUBSCRIBER_RECORD"),
  FAILED_TO_CREATE_GAMER_ACCESS_TOKEN("FAILED_TO_CREATE_GAMER_ACCESS_TOKEN"),
  PROFILE_NOT_MATURE_ENOUGH("PROFILE_NOT_MATURE_ENOUGH"),
  PROFILE_DELETED("PROFILE_DELETED"),
  /**
   * A value that is not part of [enumType]; returned by [fromValue] for unknown values.
   */
  UNKNOWN__("UNKNOWN__"),
  ;
  val rawValue: String get() = value

  companion object {
    /**
     * Lists the fifteen schema values in declaration order and leaves out UNKNOWN__, which is not
     * a schema value.
     */
    val enumType: EnumType = EnumType("NGPProfileSwitchFailureReason", listOf("PASSPORT_NOT_AVAILABLE",
        "PASSPORT_INVALID", "PROFILE_ACCESS_PIN_NOT_SUPPLIED", "PROFILE_ACCCESS_PIN_INCORRECT",
        "PROFILE_ACCESS_PIN_INCORRECT", "UNEXPECTED_INTERNAL_FAILURE",
        "FAILED_TO_SET_PASSPORT_IN_RESPONSE_HEADER", "CUSTOMER_LOOKUP_FAILURE", "CUSTOMER_NOT_FOUND",
        "GAMER_ID_CREATION_FAILURE", "AUTHORIZATION_FAILURE", "GAMER_PROFILE_GUID_MISSING_IN_SUBSCRIBER_RECORD",
        "FAILED_TO_CREATE_GAMER_ACCESS_TOKEN", "PROFILE_NOT_MATURE_ENOUGH", "PROFILE_DELETED"))

    /**
     * Scans entries in declaration order and returns the first exact match, or UNKNOWN__ if none
     * matches. For example, "PROFILE_DELETED" gives PROFILE_DELETED, while "profile_deleted" gives
     * UNKNOWN__. The two similar PIN-incorrect strings each map to their own constant.
     */
    fun fromValue(`value`: String): GameTermination = entries.firstOrNull { it.`value` == `value` }
        ?: UNKNOWN__
    val type get() = enumType
    /**
     * Uses the same lookup as fromValue, so unmatched input gives UNKNOWN__ and never throws.
     */
    fun safeValueOf(rawValue: String) = fromValue(rawValue)
  }
}
