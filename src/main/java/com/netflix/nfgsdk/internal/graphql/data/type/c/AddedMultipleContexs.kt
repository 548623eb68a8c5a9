/*
 * Writes an ErrorCodes value as the fields of a JSON object, with base as the only field. fromJson
 * throws IllegalStateException, so the adapter works in the write direction only.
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
import com.netflix.nfgsdk.internal.graphql.data.type.ErrorCodes
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.EntityKindsAdapter as BaseInputAdapter

object AddedMultipleContexs : Adapter<ErrorCodes> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): ErrorCodes {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: ErrorCodes) {
    // Needs an object the caller has already opened. With base Absent nothing is written, leaving
    // e.g. {}.
    if (value.base is Optional.Present) {
      writer.name("base")
      // present() unwraps the Present holder, nullable() turns Present(null) into "base": null,
      // and obj() writes any other value as a nested object through BaseInputAdapter.
      BaseInputAdapter.obj().nullable().present().toJson(writer,
          adapters, value.base)
    }
  }
}
