/*
 * Reads and writes SocialAction as its JSON string value. readValue and fromJson both do the same
 * nextString-then-fromString lookup, and writeValue and toJson both write value.value, so either
 * entry point gives the same result.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.SocialAction

object SocialActionAdapter : Adapter<SocialAction> {
  /**
   * A JSON null token fails at !! in both read paths.
   */
  public fun readValue(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SocialAction = SocialAction.Companion.fromString(reader.nextString()!!)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SocialAction = SocialAction.Companion.fromString(reader.nextString()!!)

  public fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SocialAction,
  ) {
    writer.value(value.value)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SocialAction,
  ) {
    writer.value(value.value)
  }
}
