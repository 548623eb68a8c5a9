/*
 * Writes a ButtonCapabilities input into request JSON and throws if asked to read one. toJson adds
 * up to two keys, base and then capabilitiesByButton, to an object the caller has opened. Each key
 * is skipped when its Optional is absent.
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
import com.netflix.nfgsdk.internal.graphql.data.type.ButtonCapabilities

object PlatformPlatformImpl : Adapter<ButtonCapabilities> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : ButtonCapabilities {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ButtonCapabilities
  ) {
    if (`value`.base is Optional.Present) {
      writer.name("base")
      IdAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, `value`.base)
    }
    // This field is checked separately from base, so either key can appear alone. For example, if
    // only capabilitiesByButton is present the result is {"capabilitiesByButton":...}, and
    // nullable() lets a null value through.
    if (`value`.capabilitiesByButton is Optional.Present) {
      writer.name("capabilitiesByButton")
      ButtonCapabilityAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, `value`.capabilitiesByButton)
    }
  }
}
