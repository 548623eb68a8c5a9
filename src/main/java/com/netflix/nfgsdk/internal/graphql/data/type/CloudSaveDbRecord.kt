/*
 * Enum that mirrors the schema enum PinotBackgroundKind and has one known constant, with UNKNOWN__
 * taking any value the client does not recognise.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.EnumType

enum class CloudSaveDbRecord(
  @Suppress("PropertyName")
  val rawValue: String
  ) {
  STANDARD_RADIAL_GRADIENT("STANDARD_RADIAL_GRADIENT"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
        name = "PinotBackgroundKind", values =
            listOf("STANDARD_RADIAL_GRADIENT"))

    /**
     * Searches the constants for a matching rawValue; for example "RADIAL" matches none, so the
     * result is UNKNOWN__ and the function never throws.
     */
    fun fromRawValue(rawValue: String): CloudSaveDbRecord = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
