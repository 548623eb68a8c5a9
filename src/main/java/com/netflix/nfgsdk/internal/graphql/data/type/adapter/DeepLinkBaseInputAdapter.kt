/*
 * Writes a DeepLinkBaseInput into GraphQL request JSON, with its optional base field built as an
 * object by this package's DeepLinkInput adapter; reading is not supported.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.DeepLinkBaseInput

public object DeepLinkBaseInputAdapter : Adapter<DeepLinkBaseInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeepLinkBaseInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DeepLinkBaseInput,
  ) {
    // Absent leaves base out of the JSON entirely; Present(null) writes base: null, because
    // nullable() sits between present() and obj().
    if (value.base is Optional.Present) {
      writer.name("base")
      DeepLinkInput.obj().nullable().present()
        .toJson(writer, customScalarAdapters, value.base)
    }
  }
}
