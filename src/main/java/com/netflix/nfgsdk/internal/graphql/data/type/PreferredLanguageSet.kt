/*
 * Maps the NGPPlayerGateLocation enum between raw strings and Kotlin constants. Lookup.fromRaw
 * scans the cached entries for a matching rawValue. Lookup.enumType and getMetric.diff both return
 * one shared EnumType that lists the schema's values.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.EnumType
import kotlin.enums.EnumEntries

// Enum type: PreferredLanguageSet (NGPPlayerGateLocation)
enum class PreferredLanguageSet(val rawValue: String) {
  /**
   * PRIVACY_POLICY
   */
  PRIVACY_POLICY("PRIVACY_POLICY"),
  /**
   * SDK_HELP_PAGE
   */
  SDK_HELP_PAGE("SDK_HELP_PAGE"),
  /**
   * LEARN_MORE_PAGE
   */
  LEARN_MORE_PAGE("LEARN_MORE_PAGE"),
  /**
   * IN_GAME_MENU
   */
  IN_GAME_MENU("IN_GAME_MENU"),
  /**
   * SIGN_UP
   */
  SIGN_UP("SIGN_UP"),
  /**
   * SIGN_IN
   */
  SIGN_IN("SIGN_IN"),
  /**
   * RESET_PASSWORD
   */
  RESET_PASSWORD("RESET_PASSWORD"),
  /**
   * APP_OPEN
   */
  APP_OPEN("APP_OPEN"),
  /**
   * Placeholder for raw values that match no other entry.
   */
  UNKNOWN__("UNKNOWN__");

  object Lookup {
    /**
     * Matching is exact and case sensitive, and an unmatched string falls back instead of
     * throwing. For example, "APP_OPEN" gives APP_OPEN, while "app_open" or "HOME" gives
     * UNKNOWN__.
     */
    fun fromRaw(`value`: String): PreferredLanguageSet = PreferredLanguageSet.entriesAll().find {
      it.rawValue == value
    } ?: PreferredLanguageSet.UNKNOWN__

    fun enumType(): EnumType = enumTypeInstance
  }

  companion object {
    /**
     * Captures the entries list once, so every lookup reuses it.
     */
    private val snapshot = PreferredLanguageSet.entries

    /**
     * The EnumType describing the NGPPlayerGateLocation schema type.
     */
    private val enumTypeInstance = EnumType(
            "NGPPlayerGateLocation",
          listOf(
              "PRIVACY_POLICY",
              "SDK_HELP_PAGE",
              "LEARN_MORE_PAGE",
              "IN_GAME_MENU",
              "SIGN_UP",
              "SIGN_IN",
              "RESET_PASSWORD",
              "APP_OPEN",
        ))

    fun entriesAll(): EnumEntries<PreferredLanguageSet> = snapshot
  }
  object getMetric { fun diff() = enumTypeInstance }
}
