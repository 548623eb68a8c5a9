/*
 * Serializes ErrorReason input objects for requests, and parsing one from a response throws. Its
 * only field, base, is written as a nested object through EntityKindsAdapter when it is
 * Optional.Present, and skipped when it is Optional.Absent.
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
import com.netflix.nfgsdk.internal.graphql.data.type.ErrorReason
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.EntityKindsAdapter

object ErrorReasonAdapter : Adapter<ErrorReason> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ErrorReason = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ErrorReason,
  ) {
    if (value.base is Optional.Present) {
      writer.name("base")
      // Because of nullable(), Present(null) writes a JSON null under base instead of failing. A
      // non-null value is wrapped in beginObject and endObject by obj().
      EntityKindsAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}
