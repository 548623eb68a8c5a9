/*
 * Writes a ResetInput into GraphQL request JSON, sending its base field through
 * DeepLinkInputAdapter as a nullable nested object when it is present.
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
import com.netflix.nfgsdk.internal.graphql.data.type.ResetInput

@Suppress("DEPRECATED_CALLABLE_ADDITION", "DEPRECATION_ERROR")
internal object ResetAdapter : Adapter<ResetInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResetInput {
    // Reading is unsupported, so every call throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ResetInput
  ) {
    // The name is written only inside this branch, because writing it for an Absent base would
    // leave a key with no value.
    if (value.base is Optional.Present) {
      writer.name("base")
      DeepLinkInputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.base)
    }
  }
}
