/*
 * Writes an ExceptionOccurredInput as request JSON and refuses to parse one. It has eight optional
 * fields, six strings and two booleans, each checked in the same way and written in the order
 * shown. Only fields wrapped in Optional.Present produce a key. Nullable adapters let a
 * Present(null) go out as an explicit JSON null.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.ExceptionOccurredInput

object ExceptionOccurred : Adapter<ExceptionOccurredInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ExceptionOccurredInput {
    // Reading this type from a response throws IllegalStateException, because it only ever appears
    // as request input.
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ExceptionOccurredInput
  ) {
    // Take gameId = Present("g1"), reason = Absent and isInappropriateBehavior = Present(null).
    // Only "gameId":"g1" and "isInappropriateBehavior":null are written, and reason is left out
    // entirely.
    if (value.gameId is Optional.Present) {
      writer.name("gameId")
      // present() unwraps the Optional, and NullableStringAdapter then writes either the string or
      // null.
      NullableStringAdapter.present().toJson(writer,
          customScalarAdapters, value.gameId)
    }
    if (value.playerProfileId is Optional.Present) {
      writer.name("playerProfileId")
      NullableStringAdapter.present().toJson(writer,
          customScalarAdapters, value.playerProfileId)
    }
    if (value.playerUCID is Optional.Present) {
      writer.name("playerUCID")
      NullableStringAdapter.present().toJson(writer,
          customScalarAdapters, value.playerUCID)
    }
    if (value.gameHandle is Optional.Present) {
      writer.name("gameHandle")
      NullableStringAdapter.present().toJson(writer,
          customScalarAdapters, value.gameHandle)
    }
    if (value.gameName is Optional.Present) {
      writer.name("gameName")
      NullableStringAdapter.present().toJson(writer,
          customScalarAdapters, value.gameName)
    }
    if (value.reason is Optional.Present) {
      writer.name("reason")
      NullableStringAdapter.present().toJson(writer,
          customScalarAdapters, value.reason)
    }
    // The two flags use NullableBooleanAdapter, so a present value is written as true, false or
    // null.
    if (value.isInappropriateBehavior is Optional.Present) {
      writer.name("isInappropriateBehavior")
      NullableBooleanAdapter.present().toJson(writer,
          customScalarAdapters, value.isInappropriateBehavior)
    }
    if (value.isInappropriateGameHandle is Optional.Present) {
      writer.name("isInappropriateGameHandle")
      NullableBooleanAdapter.present().toJson(writer,
          customScalarAdapters, value.isInappropriateGameHandle)
    }
  }
}
