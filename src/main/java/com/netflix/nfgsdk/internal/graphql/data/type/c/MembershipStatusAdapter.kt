/*
 * Maps MembershipStatus to and from its raw string in GraphQL JSON; unlike the input adapters, it
 * works in both directions.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.MembershipStatus

public object MembershipStatusAdapter : Adapter<MembershipStatus> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MembershipStatus = MembershipStatus.safeValueOf(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MembershipStatus,
  ) {
    // Writes only rawValue, a bare JSON string with no enclosing object.
    writer.value(value.rawValue)
  }
}
