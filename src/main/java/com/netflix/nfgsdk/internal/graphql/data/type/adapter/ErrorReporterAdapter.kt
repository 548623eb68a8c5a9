/*
 * Writes DeepLinkBaseInput as a JSON object for request variables, and throws if asked to read
 * one. The base field is emitted only when present. Its contents are delegated to the
 * DeepLinkInput adapter, wrapped as an object.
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

object ErrorReporterAdapter : Adapter<DeepLinkBaseInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DeepLinkBaseInput = throw
      IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DeepLinkBaseInput,
  ) {
    if (value.base is Optional.Present) {
      writer.name("base")
      // nullable() lets Present(null) come out as a JSON null, unlike the chain without nullable()
      // used for ContextListener.
      DeepLinkInput.obj().nullable().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}
