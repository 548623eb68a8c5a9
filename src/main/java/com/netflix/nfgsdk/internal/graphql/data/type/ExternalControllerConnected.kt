/*
 * Maps the raw strings of the GraphQL enum NGPPresence_AppType. Only GAME is a real value, and any
 * other string decodes to UNKNOWN__.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.EnumType

enum class ExternalControllerConnected(`value`: String) {
  GAME("GAME"),
  UNKNOWN__("UNKNOWN__");

  public val rawValue: String

  init {
    rawValue = value
  }

  companion object {
    public val enumType: EnumType = EnumType("NGPPresence_AppType", listOf("GAME"))

    /**
     * Returns UNKNOWN__ both for unmatched strings and for the literal "UNKNOWN__".
     */
    public fun fromRawValue(`value`: String): ExternalControllerConnected =
        ExternalControllerConnected.entries.find{
      it.rawValue == value
    } ?: UNKNOWN__
  }
}
