/*
 * Writes a CpuFrequencyMetricsInput input object to JSON for Apollo Kotlin. fromJson throws, so
 * the type can only be sent. Serialization matches ContextType exactly, since both nest base
 * through DeepLinkInput.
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

internal object CpuFrequencyMetrics : Adapter<com.netflix.nfgsdk.internal.graphql.data.type.CpuFrequencyMetricsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      com.netflix.nfgsdk.internal.graphql.data.type.CpuFrequencyMetricsInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: com.netflix.nfgsdk.internal.graphql.data.type.CpuFrequencyMetricsInput,
  ) {
    if (value.base is Optional.Present) {
      writer.name("base")
      // At run time the chain applies from the outside in: present() unwraps the Optional,
      // nullable() writes a JSON null for a null value, and obj() surrounds a non-null value with
      // object braces while DeepLinkInput writes the fields.
      DeepLinkInput.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.base)
    }
  }
}
