/*
 * Writes a Metrics value as GraphQL input JSON and always throws on parsing. It has at most one
 * key, base, which is written through SnapshotAdapter only when base is Present.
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
import com.netflix.nfgsdk.internal.graphql.data.type.Metrics

object SummaryStatistics : Adapter<Metrics> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Metrics {
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Metrics,
  ) {
    if (value.base is Optional.Present) {
      writer.name("base")
      // For example, Present(null) writes "base": null, Absent writes nothing, and a Present
      // object is nested as its own JSON object.
      SnapshotAdapter.obj().nullable().present().toJson(writer, customScalarAdapters,
          value.base)
    }
  }
}
