/*
 * Emits ComplexOperationInput into an open JSON object and writes base through the DeepLinkInput
 * adapter when it is present. Parsing throws.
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
import com.netflix.nfgsdk.internal.graphql.data.type.ComplexOperationInput

object ComplexOperation : Adapter<ComplexOperationInput> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): ComplexOperationInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: ComplexOperationInput) {
    // Only Optional.Present triggers output, so Absent and Present(null) differ: the first leaves
    // no key and the second writes "base": null.
    if (value.base is Optional.Present) {
      writer.name("base")
      // Runs right after name(), so the key and its value stay paired.
      DeepLinkInput.obj().nullable().present().toJson(writer,
          adapters, value.base)
    }
  }
}
