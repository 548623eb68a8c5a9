/*
 * Write-only JSON adapter for PlatformErrorReporter. toJson emits the single base field when it is
 * Present, and fromJson always throws IllegalStateException.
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
import com.netflix.nfgsdk.internal.graphql.data.type.PlatformErrorReporter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.EntityKindsAdapter as GetDeepLink

object DeviceBatteryMetrics : Adapter<PlatformErrorReporter> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): PlatformErrorReporter =
      error("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    value: PlatformErrorReporter,
  ) {
    // Skipping Absent keeps base out of the payload entirely, which differs from sending it as
    // null; writer.name must be followed by exactly one value, and the next line supplies it.
    if (value.base is Optional.Present) {
      writer.name("base")
      GetDeepLink.obj().nullable().present().toJson(writer, adapters, value.base)
    }
  }
}
