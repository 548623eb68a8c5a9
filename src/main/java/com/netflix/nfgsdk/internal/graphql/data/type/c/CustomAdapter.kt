/*
 * Writes a Custom value as GraphQL request JSON, with a single optional base field that
 * DeepLinkInputAdapter encodes as a nested object.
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
import com.netflix.nfgsdk.internal.graphql.data.type.Custom
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.SectionTreatmentBaseInputAdapter as DeepLinkInputAdapter

@Suppress("DEPRECATED_CALLABLE_ADDITION", "DEPRECATION_ERROR")
internal object CustomAdapter : Adapter<Custom> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Custom {
    // Always throws IllegalStateException, because Custom can only be written.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Custom
  ) {
    // When base is Absent, the object body stays empty. When it is Present, the key is written
    // first, because the JSON writer needs a name before a value inside an object.
    if (value.base is Optional.Present) {
      writer.name("base")
      DeepLinkInputAdapter.obj().present()
          .toJson(writer, customScalarAdapters, value.base)
    }
  }
}
