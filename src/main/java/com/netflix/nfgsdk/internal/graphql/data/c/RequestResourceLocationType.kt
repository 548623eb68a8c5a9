/*
 * Writes the collector's input under the name input as a nested object. obj() adds the braces
 * around InputTypeAdapter's fields, while the caller opens the outer object.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.CpuMetricsCollector
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.InputTypeAdapter

object RequestResourceLocationType {
  @JvmStatic
  fun writeInput(
    writer: JsonWriter,
    collector: CpuMetricsCollector,
    customScalarAdapters: CustomScalarAdapters
  ) {
    writer.name("input")
    InputTypeAdapter.obj().toJson(writer, customScalarAdapters, collector.input)
  }
}
