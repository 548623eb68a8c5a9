/*
 * Serializes CompositeMetricsInput as object fields. It emits base only when it is
 * Optional.Present and passes its contents to the DeepLinkInput adapter. fromJson always throws.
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
import com.netflix.nfgsdk.internal.graphql.data.type.CompositeMetricsInput

object CompositeMetrics : Adapter<CompositeMetricsInput> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): CompositeMetricsInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: CompositeMetricsInput) {
    // The writer must already be inside an object, because name() emits a key there.
    if (value.base is Optional.Present) {
      writer.name("base")
      // Example: Present(x) yields "base" followed by an object holding x's fields as the
      // DeepLinkInput adapter writes them, and Present(null) yields "base": null.
      DeepLinkInput.obj().nullable().present().toJson(writer,
          adapters, value.base)
    }
  }
}
