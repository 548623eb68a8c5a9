/*
 * Writes a DataAccessEventInput input object as JSON for Apollo Kotlin, and fromJson throws. The
 * two optional fields are checked one after another, so any subset of base and
 * capabilitiesByButton can appear, always in that order.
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
import com.netflix.nfgsdk.internal.graphql.data.type.DataAccessEventInput

internal object DataAccessEvent : Adapter<DataAccessEventInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DataAccessEventInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DataAccessEventInput,
  ) {
    if (value.base is Optional.Present) {
      writer.name("base")
      DataAccessEventInputBaseAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.base)
    }
    // Unlike CompositeMetricsCollectorBuilder, this field goes through nullable(). Present(null)
    // writes "capabilitiesByButton": null, while Absent leaves the key out.
    if (value.capabilitiesByButton is Optional.Present) {
      writer.name("capabilitiesByButton")
      ButtonCapabilitiesAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.capabilitiesByButton)
    }
  }
}
