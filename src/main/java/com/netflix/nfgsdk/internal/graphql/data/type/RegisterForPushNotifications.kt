package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum PinotActionKind: an action that a button or entity can offer. Only the values the
 * code sends are listed.
 */
public enum class RegisterForPushNotifications(
  public val rawValue: String,
) {
  NAVIGATE_TO_ACHIEVEMENTS("NAVIGATE_TO_ACHIEVEMENTS"),
  NAVIGATE_TO_APP_STORE("NAVIGATE_TO_APP_STORE"),
  NAVIGATE_TO_DISPLAY_PAGE("NAVIGATE_TO_DISPLAY_PAGE"),
  NAVIGATE_TO_FRIENDS("NAVIGATE_TO_FRIENDS"),
  NAVIGATE_TO_NETFLIX_APP("NAVIGATE_TO_NETFLIX_APP"),
  RESUME_GAME("RESUME_GAME"),
  START_GAME("START_GAME"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("PinotActionKind", listOf("NAVIGATE_TO_ACHIEVEMENTS",
        "NAVIGATE_TO_APP_STORE", "NAVIGATE_TO_DISPLAY_PAGE", "NAVIGATE_TO_FRIENDS",
        "NAVIGATE_TO_NETFLIX_APP", "RESUME_GAME", "START_GAME"))

    public fun fromRawValue(rawValue: String): RegisterForPushNotifications =
        entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
