/*
 * Serializes a Callback for sending as up to two keys: "base" comes from set() and
 * "capabilitiesByButton" from putMetric(). Each key is written only when its value is Present, and
 * parsing one back throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional.Present
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.Callback
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.EntityKindsAdapter as BaseInputAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.c.ControllerCharacteristicsInputAdapter as CapabilitiesByButtonInputAdapter

object PushNotificationsRegistrationType : Adapter<Callback> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Callback {
      error("Input type used in output position")
  }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Callback,
    ) {
    // name() and the value written after it must come as a pair, which is why the Present check
    // wraps both calls.
    if(value.set() is Present) {
      writer.name("base")

            // present() writes the value that Present holds.
            BaseInputAdapter.obj().present().toJson(writer,
              customScalarAdapters,value.set() as Present)
    }
    // Runs after the "base" branch, so when both are Present the output is {"base": {...},
    // "capabilitiesByButton": {...}} in that order.
    if(value.putMetric() is Present) {
      writer.name("capabilitiesByButton")

            CapabilitiesByButtonInputAdapter.obj().present().toJson(writer,
              customScalarAdapters,value.putMetric() as Present)
    }      }
}
