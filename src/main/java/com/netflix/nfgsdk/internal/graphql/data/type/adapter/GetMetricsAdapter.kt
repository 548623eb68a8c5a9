/*
 * Writes a getMetrics input value as JSON for a request, and refuses to read one because input
 * types do not come back in responses.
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
import com.netflix.nfgsdk.internal.graphql.data.type.getMetrics

public object GetMetricsAdapter : Adapter<getMetrics> {
  public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): getMetrics
      = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: getMetrics,
  ) {
    // The base key is written only when diff() is Present. A Present null becomes "base": null
    // through nullable(), while Absent leaves the key out.
    if (value.diff() is Optional.Present) {
      writer.name("base")
      DeepLinkInput.obj().nullable().present().toJson(writer, adapters,
          value.diff() as Optional.Present)
    }
  }
}
