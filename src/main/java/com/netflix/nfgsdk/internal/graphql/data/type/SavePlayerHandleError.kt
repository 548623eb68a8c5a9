package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.EnumType

/**
 * The reasons why an SSO login might fail.
 */
enum class SavePlayerHandleError(val rawValue: String) {
  /**
   * The user is not eligible.
   */
  INELIGIBLE("INELIGIBLE"),
  /**
   * An app update is required.
   */
  APP_UPDATE_REQUIRED("APP_UPDATE_REQUIRED"),
  /**
   * The token is invalid.
   */
  TOKEN_INVALID("TOKEN_INVALID"),
  /**
   * Fallback for unrecognised raw values; it is not in the values list below.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
        name = "NGPSSOLoginFailureCause",
        values = listOf("INELIGIBLE", "APP_UPDATE_REQUIRED", "TOKEN_INVALID")
    )

    /**
     * Exact, case-sensitive match; any other string returns UNKNOWN__ rather than throwing.
     */
    fun fromRawValue(rawValue: String): SavePlayerHandleError = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    fun safeValueOf(rawValue: String) = fromRawValue(rawValue)
  }
}
