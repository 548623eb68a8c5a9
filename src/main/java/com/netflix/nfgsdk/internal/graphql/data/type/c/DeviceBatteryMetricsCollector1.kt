/*
 * Write-only serializer for DebugInput that emits the base field only when it is present; fromJson
 * always throws IllegalStateException.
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
import com.netflix.nfgsdk.internal.graphql.data.type.DebugInput

object DeviceBatteryMetricsCollector1 : Adapter<DebugInput> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): DebugInput =
      error("Input type used in output position")

  override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: DebugInput) {
    // An Absent base produces no key at all, while Present(null) writes "base": null through
    // nullable(); a non-null base is written as a nested object through obj().
    if (value.base is Optional.Present) {
      writer.name("base")
      GetDeepLink.obj().nullable().present().toJson(writer, adapters,
          value.base)
    }
  }
}
