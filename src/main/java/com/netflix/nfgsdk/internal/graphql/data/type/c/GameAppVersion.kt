/*
 * Writes a ClLogger value as request JSON and refuses to parse one. In this file BaseInputAdapter
 * is the import alias for EntityKindsAdapter, not another adapter by that name, and it writes the
 * optional base field as a nested object.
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
import com.netflix.nfgsdk.internal.graphql.data.type.ClLogger
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.EntityKindsAdapter as BaseInputAdapter

object GameAppVersion : Adapter<ClLogger> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ClLogger {
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ClLogger
  ) {
    // An Absent base writes no key.
    if (value.base is Optional.Present) {
      writer.name("base")
      // Unlike the sibling adapters there is no nullable() wrapper, so the unwrapped base value
      // goes straight to the object adapter and nothing here turns null into a JSON null.
      BaseInputAdapter.obj().present().toJson(writer,
          customScalarAdapters, value.base)
    }
  }
}
