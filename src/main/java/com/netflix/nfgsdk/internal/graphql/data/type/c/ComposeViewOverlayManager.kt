/*
 * Converts DiscreteEventTracked values to and from a bare JSON string, using rawValue when writing
 * and fromRawValue when reading.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ComposeViewOverlayManager : Adapter<com.netflix.nfgsdk.internal.graphql.data.type.DiscreteEventTracked> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.type.DiscreteEventTracked {
    // Consumes one string token. The !! throws NullPointerException if nextString returns null.
    val rawValue = reader.nextString()!!
    return com.netflix.nfgsdk.internal.graphql.data.type.DiscreteEventTracked.fromRawValue(rawValue)
  }

  override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.type.DiscreteEventTracked) {
    // No object or key is written, only the raw string value.
    writer.value(value.rawValue)
  }
}
