/*
 * Serializes TerminationType input objects for request variables, and parsing one from a response
 * throws. Three optional fields are checked in order: base, capabilitiesByButton and
 * maxTotalButtons. Only the ones that are Optional.Present produce a key. base and
 * capabilitiesByButton are written as nested objects, while maxTotalButtons is a plain integer.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.TerminationType
import com.netflix.nfgsdk.internal.graphql.data.type.c.ControllerCharacteristicsInputAdapter as ButtonCapabilitiesAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.EntityKindsAdapter

object TerminationTypeAdapter : Adapter<TerminationType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TerminationType = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TerminationType,
  ) {
    if (value.base is Optional.Present) {
      writer.name("base")
      // There is no nullable() here, so the base value inside Present is written as a non-null
      // object.
      EntityKindsAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
    if (value.capabilitiesByButton is Optional.Present) {
      writer.name("capabilitiesByButton")
      ButtonCapabilitiesAdapter.obj().present().toJson(writer, customScalarAdapters,
          value.capabilitiesByButton)
    }
    if (value.maxTotalButtons is Optional.Present) {
      writer.name("maxTotalButtons")
      // IntAdapter writes the number directly. With no nullable() wrapper the Present value must
      // be a non-null Int; for example, Present(4) writes maxTotalButtons: 4.
      IntAdapter.present().toJson(writer, customScalarAdapters,
          value.maxTotalButtons)
    }
  }
}
