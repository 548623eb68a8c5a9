/*
 * Writes a SocialPlayerRowPresented as GraphQL request JSON that holds just its playerId; reading
 * one is refused.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.SocialPlayerRowPresented

public object SocialPlayerRowPresentedAdapter : Adapter<SocialPlayerRowPresented> {
  /**
   * Throws because an input type is never part of a response.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SocialPlayerRowPresented {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SocialPlayerRowPresented,
  ) {
    // playerId is required: it is written on every call, and StringAdapter accepts only a non-null
    // String.
    writer.name("playerId")
    StringAdapter.toJson(writer, customScalarAdapters, value.playerId)
  }
}
