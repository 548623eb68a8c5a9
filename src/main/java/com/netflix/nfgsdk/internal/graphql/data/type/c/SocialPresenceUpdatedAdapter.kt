/*
 * Writes a SocialPresenceUpdated as GraphQL input JSON with its setting and scope fields, both
 * written on every call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.SocialPresenceUpdated

@Suppress("DEPRECATED_CALLABLE_ADDITION", "DEPRECATION_ERROR")
public object SocialPresenceUpdatedAdapter : Adapter<SocialPresenceUpdated> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SocialPresenceUpdated {
    // Throws on every call, because parsing this type is not supported.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SocialPresenceUpdated
  ) {
    // Neither field is wrapped in an Optional check, so both keys always appear, with setting
    // written before scope.
    writer.name("setting")
    StringAdapter.toJson(writer, customScalarAdapters, value.setting)
    // The name must come before writer.value, or the writer has no key to attach the raw value to.
    writer.name("scope")
    // The scope enum is written as its raw string value
    writer.value(value.scope.rawValue)
  }
}
