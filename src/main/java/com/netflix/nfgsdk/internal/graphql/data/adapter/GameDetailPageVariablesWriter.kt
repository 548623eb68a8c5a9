/*
 * Writes the game detail page query's variables as name and value pairs into a JSON object the
 * caller has already opened: the integer game id, then four image-parameter inputs through the
 * BatteryTypeAdapters adapter. The caller must begin the object before this call and end it
 * afterwards.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.ImageParamsInputAdapter as BatteryTypeAdapters
import java.io.IOException

// Writes the variables of PinotGameDetailPageQuery as JSON.
public object GameDetailPageVariablesWriter {
  @JvmStatic
  @Throws(IOException::class)
  public fun toJson(
    writer: JsonWriter,
    value: PinotGameDetailPageQuery,
    customScalarAdapters: CustomScalarAdapters,
  ) {
    // Each name call must be followed by exactly one value write, and any IOException from the
    // writer reaches the caller.
    writer.name("gameId")
    IntAdapter.toJson(writer, customScalarAdapters, value.gameId)
    writer.name("imageParamsForGamesIcon")
    // obj() writes each input as a nested JSON object under its name.
    BatteryTypeAdapters.obj().toJson(writer, customScalarAdapters, value.imageParamsForGamesIcon)
    writer.name("imageParamsForGamesBillboardBackground")
    BatteryTypeAdapters.obj().toJson(writer, customScalarAdapters, value.imageParamsForGamesBillboardBackground)
    writer.name("imageParamsForLandscapeGamesBillboardBackground")
    BatteryTypeAdapters.obj().toJson(writer, customScalarAdapters, value.imageParamsForLandscapeGamesBillboardBackground)
    writer.name("imageParamsForGamesTrailerStillImage")
    BatteryTypeAdapters.obj().toJson(writer, customScalarAdapters, value.imageParamsForGamesTrailerStillImage)
  }
}
