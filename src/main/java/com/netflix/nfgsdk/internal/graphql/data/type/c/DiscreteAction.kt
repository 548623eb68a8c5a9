/*
 * Converts SocialApi values between the type and JSON strings. Reading applies safeValueOf to the
 * string, and writing emits rawValue.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.SocialApi

object DiscreteAction : Adapter<SocialApi> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): SocialApi {
    // A null from nextString makes the !! throw a NullPointerException.
    val _value = reader.nextString()!!
    return SocialApi.Companion.safeValueOf(_value)
  }

  override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: SocialApi) {
    writer.value(value.rawValue)
  }
}
