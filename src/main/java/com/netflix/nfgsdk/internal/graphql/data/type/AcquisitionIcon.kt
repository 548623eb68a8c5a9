/*
 * Maps raw icon strings of a GraphQL enum to Kotlin constants, falling back to one constant for
 * strings it does not know.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.EnumType

/**
 * Icons of the `AcquisitionIcon` enum.
 */
public enum class AcquisitionIcon(public val rawValue: String) {
  JOYSTICK("JOYSTICK"),
  PLAY("PLAY"),
  CREDIT_CARD("CREDIT_CARD"),
  CIRCLE_SLASH("CIRCLE_SLASH"),
  /**
   * Fallback for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
;

  public companion object {
    public val type: EnumType = EnumType("AcquisitionIcon", listOf("JOYSTICK", "PLAY", "CREDIT_CARD", "CIRCLE_SLASH"))

    /**
     * Matches rawValue exactly and case-sensitively, so "play" or any unlisted string returns
     * UNKNOWN__ rather than throwing.
     */
    public fun safeValueOf(`value`: String): AcquisitionIcon =
        AcquisitionIcon.entries.find { it.rawValue == value } ?: UNKNOWN__
  }
}
