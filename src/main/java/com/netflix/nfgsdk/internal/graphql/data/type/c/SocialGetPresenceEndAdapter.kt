/*
 * Writes a SocialGetPresenceEnd as GraphQL input JSON containing its playerId string.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.SocialGetPresenceEnd

@Suppress("DEPRECATED_CALLABLE_ADDITION", "DEPRECATION_ERROR")
public object SocialGetPresenceEndAdapter : Adapter<SocialGetPresenceEnd> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SocialGetPresenceEnd {
    // Any call throws IllegalStateException, because this adapter only serializes the type.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SocialGetPresenceEnd
  ) {
    // playerId has no Optional check, so the key is written on every call, and StringAdapter
    // writes the string value directly after it.
    writer.name("playerId")
    StringAdapter.toJson(writer, customScalarAdapters, value.playerId)
  }
}
