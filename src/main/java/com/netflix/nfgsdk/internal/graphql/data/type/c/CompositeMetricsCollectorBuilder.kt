/*
 * Writes a SystemMetricsLoggerDelegate input object as JSON for Apollo Kotlin, and parsing one is
 * not supported. Its one optional field, capabilitiesByButton, is nested as an object through the
 * controller characteristics adapter, imported here under the alias ButtonCapabilitiesAdapter.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.c.ControllerCharacteristicsInputAdapter as ButtonCapabilitiesAdapter

internal object CompositeMetricsCollectorBuilder : Adapter<com.netflix.nfgsdk.internal.graphql.data.type.SystemMetricsLoggerDelegate> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      com.netflix.nfgsdk.internal.graphql.data.type.SystemMetricsLoggerDelegate {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: com.netflix.nfgsdk.internal.graphql.data.type.SystemMetricsLoggerDelegate,
  ) {
    // The key is written only for Present. Absent omits "capabilitiesByButton".
    if (value.capabilitiesByButton is Optional.Present) {
      writer.name("capabilitiesByButton")
      // present() unwraps the Optional checked above and obj() brackets the nested fields in an
      // object. The held value is not wrapped in nullable(), unlike DataAccessEvent's use of the
      // same adapter.
      ButtonCapabilitiesAdapter.obj().present()
          .toJson(writer, customScalarAdapters, value.capabilitiesByButton)
    }
  }
}
