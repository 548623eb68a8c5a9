/*
 * Writes a Utilities input object as JSON for Apollo Kotlin and refuses to read one. Its single
 * optional field is nested through the Platform adapter.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

internal object CompositeMetricsCollector : Adapter<com.netflix.nfgsdk.internal.graphql.data.type.Utilities> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      com.netflix.nfgsdk.internal.graphql.data.type.Utilities {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: com.netflix.nfgsdk.internal.graphql.data.type.Utilities,
  ) {
    // Absent leaves the key out entirely. Present writes "capabilitiesByChildSection" and the
    // object it holds.
    if (value.capabilitiesByChildSection is Optional.Present) {
      writer.name("capabilitiesByChildSection")
      // obj() wraps Platform's output in object braces and present() takes the value out of the
      // Optional, so this call relies on the Present check above; with no nullable() step, the
      // held object goes straight to Platform.
      Platform.obj().present()
          .toJson(writer, customScalarAdapters, value.capabilitiesByChildSection)
    }
  }
}
