/*
 * Turns a CpuFrequencyMetrics input value into request JSON holding at most one key, base, which
 * SnapshotAdapter writes as a nested object. Parsing is unsupported and throws.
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
import com.netflix.nfgsdk.internal.graphql.data.type.CpuFrequencyMetrics
import com.netflix.nfgsdk.internal.graphql.data.type.c.ParentalGateLocationAdapter as SnapshotAdapter

object CpuFrequencyMetricsAdapter : Adapter<CpuFrequencyMetrics> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CpuFrequencyMetrics = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CpuFrequencyMetrics,
  ) {
    // Only a Present base is written; Absent leaves the key out.
    if (value.base is Optional.Present) {
      writer.name("base")
      // With no nullable() step, this chain accepts only a non-null value, so a Present base
      // always carries a real object and never a JSON null.
      SnapshotAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}
