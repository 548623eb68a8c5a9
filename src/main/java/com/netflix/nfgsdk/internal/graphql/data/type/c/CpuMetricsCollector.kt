/*
 * Carries ComposeViewOverlayManager across JSON as a plain string for Apollo Kotlin, using
 * rawValue on the way out and fromRawValue on the way in.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object CpuMetricsCollector : Adapter<com.netflix.nfgsdk.internal.graphql.data.type.ComposeViewOverlayManager> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      com.netflix.nfgsdk.internal.graphql.data.type.ComposeViewOverlayManager {
    // The reader must be positioned on a string token. A null token fails at the !! with
    // NullPointerException instead of returning a value.
    val string = reader.nextString()!!
    return com.netflix.nfgsdk.internal.graphql.data.type.ComposeViewOverlayManager.Companion.fromRawValue(
        string)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: com.netflix.nfgsdk.internal.graphql.data.type.ComposeViewOverlayManager,
  ) {
    writer.value(value.rawValue)
  }
}
