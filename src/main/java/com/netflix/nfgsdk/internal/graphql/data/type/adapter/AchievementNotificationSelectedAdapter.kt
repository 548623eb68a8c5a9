/*
 * Turns an AchievementNotificationSelected into request JSON by writing its guestPlayerId through
 * StringAdapter, and refuses to decode.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementNotificationSelected

public object AchievementNotificationSelectedAdapter : Adapter<AchievementNotificationSelected> {
  /**
   * Always throws IllegalStateException, so this adapter can only write; any attempt to read this
   * type from JSON fails here.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AchievementNotificationSelected {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Writes a name and a value but never calls beginObject or endObject, so the caller must already
   * have opened the enclosing JSON object.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AchievementNotificationSelected,
  ) {
    writer.name("guestPlayerId")
    StringAdapter.toJson(writer, customScalarAdapters, value.guestPlayerId)
  }
}
