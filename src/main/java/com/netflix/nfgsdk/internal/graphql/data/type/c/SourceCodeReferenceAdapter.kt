/*
 * Serializes a SourceCodeReference input value with two optional object fields, base and
 * capabilitiesByButton, each written only when set. IdAdapter here is EntityKindsAdapter and
 * ButtonCapabilitiesAdapter is ControllerCharacteristicsInputAdapter, both by import alias.
 * Reading throws.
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
import com.netflix.nfgsdk.internal.graphql.data.type.SourceCodeReference
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.EntityKindsAdapter as IdAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.c.ControllerCharacteristicsInputAdapter as ButtonCapabilitiesAdapter

object SourceCodeReferenceAdapter : Adapter<SourceCodeReference> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SourceCodeReference = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SourceCodeReference,
  ) {
    // Neither chain has nullable(), so each field, when Present, must hold a non-null value.
    if (value.base is Optional.Present) {
      writer.name("base")
      IdAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }

    // The two checks are independent, so the output can hold either key, both or neither, always
    // in the order base then capabilitiesByButton.
    if (value.capabilitiesByButton is Optional.Present) {
      writer.name("capabilitiesByButton")
      ButtonCapabilitiesAdapter.obj().present().toJson(writer, customScalarAdapters,
          value.capabilitiesByButton)
    }
  }
}
