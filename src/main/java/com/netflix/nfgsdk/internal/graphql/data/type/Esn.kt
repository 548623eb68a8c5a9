/*
 * Maps the raw string values of the GraphQL enum NGPCreateGamingWebSocketAccessTokenReason to
 * Kotlin constants.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.EnumType

enum class Esn(
  val rawValue: String,
) {
  PASSPORT_INVALID("PASSPORT_INVALID"),
  UNEXPECTED_INTERNAL_FAILURE("UNEXPECTED_INTERNAL_FAILURE"),
  FAILED_TO_CREATE_GAMING_WEBSOCKET_ACCESS_TOKEN("FAILED_TO_CREATE_GAMING_WEBSOCKET_ACCESS_TOKEN"),
  /**
   * This constant is left out of the schema value list below and is produced only as the fallback
   * of fromRawValue.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val reasonType: EnumType =
        EnumType(
          name = "NGPCreateGamingWebSocketAccessTokenReason",
          values = listOf(
              "PASSPORT_INVALID",
              "UNEXPECTED_INTERNAL_FAILURE",
              "FAILED_TO_CREATE_GAMING_WEBSOCKET_ACCESS_TOKEN"
            )
        )

    /**
     * Lookup is an exact, case-sensitive scan, so "passport_invalid" yields UNKNOWN__ rather than
     * throwing.
     */
    fun fromRawValue(rawValue: String): Esn =
        Esn.entries.find { it.rawValue == rawValue } ?: UNKNOWN__
    fun type() = reasonType
  }
}
