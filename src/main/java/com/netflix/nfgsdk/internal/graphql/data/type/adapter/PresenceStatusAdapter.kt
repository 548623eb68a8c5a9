/*
 * Writes a PinotCapabilitiesAddToListButtonInput, imported here as PresenceStatus, into GraphQL
 * request JSON. Its one optional field goes through ParentalGateLocationAdapter, aliased
 * PresenceStatusBaseAdapter, and reading is refused.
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
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesAddToListButtonInput as PresenceStatus
import com.netflix.nfgsdk.internal.graphql.data.type.c.ParentalGateLocationAdapter as PresenceStatusBaseAdapter

public object PresenceStatusAdapter : Adapter<PresenceStatus> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PresenceStatus {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PresenceStatus,
  ) {
    // The value of the parentalGate property is sent under the JSON key base; an Absent value
    // writes neither the name nor the value.
    if (value.parentalGate is Optional.Present) {
      writer.name("base")
      // Present(null) yields base: null, while a present object is written between braces by
      // obj().
      PresenceStatusBaseAdapter.obj().nullable().present()
        .toJson(writer, customScalarAdapters, value.parentalGate)
    }
  }
}
