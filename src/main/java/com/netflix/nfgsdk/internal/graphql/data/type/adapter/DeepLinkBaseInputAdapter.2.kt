/*
 * Writes a DeepLinkBaseInput as request JSON, emitting its optional base through DeepLinkInput
 * wrapped in obj(), nullable() and present(); decoding is refused.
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
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DeepLinkBaseInput {
    // Always throws IllegalStateException, so this adapter supports writing only.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DeepLinkBaseInput,
  ) {
    // An absent base omits the key. The check also smart-casts base so present() gets an
    // Optional.Present.
    if (value.base is Optional.Present) {
      writer.name("base")
      // Because of nullable(), Present(null) writes "base": null instead of an object.
      DeepLinkInput.obj().nullable().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}
