package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum PinotEntityKind: a kind of entity that an entity treatment can show. Only the values
 * the code sends are listed.
 */
public enum class EntityKind(
  public val rawValue: String,
) {
  GAME("GAME"),
  VIDEO("VIDEO"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("PinotEntityKind", listOf("GAME", "VIDEO"))

    public fun fromRawValue(rawValue: String): EntityKind = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
