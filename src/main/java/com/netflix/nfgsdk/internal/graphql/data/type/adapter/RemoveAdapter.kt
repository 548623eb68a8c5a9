/*
 * Serializes EntityKindsBaseInput for request variables, and throws when used to parse responses.
 * When its base field is Optional.Present, it is written as a nested object via
 * EntityKindsAdapter. If the inner field is present too, the result is base: {
 * canHandleEntityKinds: [...] }.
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
import com.netflix.nfgsdk.internal.graphql.data.type.EntityKindsBaseInput

object RemoveAdapter : Adapter<EntityKindsBaseInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntityKindsBaseInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EntityKindsBaseInput,
  ) {
    if (value.base is Optional.Present) {
      writer.name("base")
      // This is the same nullable chain as in ErrorReasonAdapter, so Present(null) writes base:
      // null.
      EntityKindsAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}
