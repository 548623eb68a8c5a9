/*
 * Writes a MetricsHolder as GraphQL input JSON and always throws on parsing. It has a single
 * optional key, base, which is nested through BaseAdapter.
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
import com.netflix.nfgsdk.internal.graphql.data.type.MetricsHolder

object SystemMetricsLoggerDelegate : Adapter<MetricsHolder> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MetricsHolder {
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MetricsHolder,
  ) {
    if (value.base is Optional.Present) {
      writer.name("base")
      // present() unwraps the Optional, nullable() maps Present(null) to JSON null, and obj()
      // writes a non-null value as a nested object.
      BaseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters,
          value.base)
    }
  }
}
