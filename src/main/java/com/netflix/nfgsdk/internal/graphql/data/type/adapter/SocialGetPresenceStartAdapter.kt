/*
 * Maps SocialGetPresenceStart to and from one JSON string, reading through
 * SocialGetPresenceStart.getMetric and writing the rawValue of the given value.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.SocialGetPresenceStart

public object SocialGetPresenceStartAdapter : Adapter<SocialGetPresenceStart> {
  public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
      SocialGetPresenceStart {
    // A JSON null fails here with a NullPointerException from !! before getMetric is reached.
    val __typename = reader.nextString()!!
    return SocialGetPresenceStart.getMetric(__typename)
  }

  public override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: SocialGetPresenceStart,
  ) {
    writer.value(value.rawValue)
  }
}
