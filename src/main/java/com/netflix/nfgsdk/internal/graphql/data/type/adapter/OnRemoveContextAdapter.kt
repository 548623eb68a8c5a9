/*
 * Writes the input type imported here as onRemoveContext into JSON, and reading throws because
 * input types only travel in requests. ControllerCharacteristicsAdapter uses this adapter for its
 * pinotCountdownHawkins field.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesCountdownHawkinsButtonInput as onRemoveContext

public object OnRemoveContextAdapter : Adapter<onRemoveContext> {
  public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): onRemoveContext
      = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: onRemoveContext,
  ) {
    // Only a Present metric emits the base key, with its value written by the snapshot adapter
    // chain. An Absent metric leaves the object empty.
    if (value.metric is Optional.Present) {
      writer.name("base")
      snapshot.obj().nullable().present().toJson(writer, adapters, value.metric as Optional.Present)
    }
  }
}
