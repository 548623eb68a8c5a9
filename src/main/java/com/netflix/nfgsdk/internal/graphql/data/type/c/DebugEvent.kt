/*
 * Converts SocialEventHandler values to and from their JSON string form. Reading maps the string
 * through safeValueOf, and writing emits the value's rawValue string.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.SsoTokenNotRenewedReason as SocialEventHandler

object DebugEvent : Adapter<SocialEventHandler> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): SocialEventHandler {
    // If nextString returns null, the !! throws a NullPointerException, so a JSON null is not
    // accepted here.
    val _value = reader.nextString()!!
    return SocialEventHandler.Companion.safeValueOf(_value)
  }

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    value: SocialEventHandler,
  ) {
    writer.value(value.rawValue)
  }
}
