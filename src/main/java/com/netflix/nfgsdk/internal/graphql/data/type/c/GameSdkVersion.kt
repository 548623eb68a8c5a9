/*
 * Writes a GameSdkVersionInput as request JSON and cannot read one back. The only field, base,
 * goes through BaseInputAdapter as a nested object when it is present.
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
import com.netflix.nfgsdk.internal.graphql.data.type.GameSdkVersionInput

object GameSdkVersion : Adapter<GameSdkVersionInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameSdkVersionInput {
    // error() throws IllegalStateException, so this input type can never be built from response
    // JSON.
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GameSdkVersionInput
  ) {
    // Absent leaves base out. Present(null) writes null, and any other present value is written as
    // an object.
    if (value.base is Optional.Present) {
      writer.name("base")
      BaseInputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.base)
    }
  }
}
