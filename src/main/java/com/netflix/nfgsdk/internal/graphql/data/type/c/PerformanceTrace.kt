/*
 * Serializes GameConfigurationApi values for request variables and throws if asked to parse one.
 * toJson assumes the enclosing JSON object is already open and adds at most one key to it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.GameConfigurationApi

object PerformanceTrace : Adapter<GameConfigurationApi> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : GameConfigurationApi {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GameConfigurationApi
  ) {
    if (`value`.base is Optional.Present) {
      // The key must be named before present() unwraps the Optional checked above and nullable()
      // writes either null or the IdAdapter object.
      writer.name("base")
      IdAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, `value`.base)
    }
  }
}
