/*
 * Writes an ExclusiveSession input value as request JSON. gameId is always written, while
 * appVersion, sdkVersion and metadata are written only when set. Metadata becomes a nullable list
 * of objects, each written by MetadataEntryAdapter. Reading throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerSupportUrlInput as ExclusiveSession

object ExclusiveSessionAdapter : Adapter<ExclusiveSession> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ExclusiveSession = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ExclusiveSession,
  ) {
    // gameId is required, so it is written unconditionally through IntAdapter as a JSON number.
    writer.name("gameId")
    IntAdapter.toJson(writer, customScalarAdapters, value.gameId)
    // Present(null) writes "appVersion": null, while Absent leaves the key out; sdkVersion below
    // follows the same rule.
    if (value.appVersion is Optional.Present) {
      writer.name("appVersion")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.appVersion)
    }

    if (value.sdkVersion is Optional.Present) {
      writer.name("sdkVersion")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.sdkVersion)
    }

    if (value.metadata is Optional.Present) {
      writer.name("metadata")
      // obj() wraps each element in its own object, list() writes the JSON array, and nullable()
      // allows the whole list to be null.
      MetadataEntryAdapter.obj().list().nullable().present().toJson(writer,
          customScalarAdapters, value.metadata)
    }
  }
}
