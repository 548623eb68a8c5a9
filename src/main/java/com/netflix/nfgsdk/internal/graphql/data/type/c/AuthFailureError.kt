/*
 * Converts values of the DeepLinkInput type from the type package to and from a plain JSON string
 * through rawValue and fromRawValue.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * The full package name keeps this type apart from the DeepLinkInput name that adapters in this
 * package use unqualified.
 */
object AuthFailureError : Adapter<com.netflix.nfgsdk.internal.graphql.data.type.DeepLinkInput> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.type.DeepLinkInput {
    val rawValue = reader.nextString()!!
    return com.netflix.nfgsdk.internal.graphql.data.type.DeepLinkInput.fromRawValue(rawValue)
  }

  override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.type.DeepLinkInput) {
    writer.value(value.rawValue)
  }
}
