/*
 * Writes CanHandleEntityKindsInput objects into request JSON, and reading them throws. The single
 * canHandleEntityKinds field is written only when it is present. Its adapter chain lets both the
 * list and each of its elements be null, and each element is serialized by AppHeartbeat.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as EntityKindsInput
import com.netflix.nfgsdk.internal.graphql.data.type.c.AppHeartbeat

object EntityKindsAdapter : Adapter<EntityKindsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      EntityKindsInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EntityKindsInput,
  ) {
    if (value.canHandleEntityKinds is Optional.Present) {
      writer.name("canHandleEntityKinds")
      // Read the chain from the inside out: AppHeartbeat per element, nullable elements, a JSON
      // array, a nullable array, then present() to unwrap the Optional. So Present(null) writes
      // null, and Present(listOf(x, null)) writes a two-item array.
      AppHeartbeat.nullable().list().nullable().present().toJson(writer,
          customScalarAdapters, value.canHandleEntityKinds)
    }
  }
}
