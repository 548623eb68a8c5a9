/*
 * Writes a BridgeMessageDirection as request JSON and refuses to decode it. Its toJson method
 * checks two optional fields in a fixed order, base and then canHandleInfiniteScroll, and writes
 * each one only when it is present.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.BridgeMessageDirection
import com.netflix.nfgsdk.internal.graphql.data.type.c.Tracked

public object BridgeMessageDirectionAdapter : Adapter<BridgeMessageDirection> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BridgeMessageDirection {
    // Always throws IllegalStateException, so any attempt to read this type fails.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BridgeMessageDirection,
  ) {
    // The is-check smart-casts base to Optional.Present. The chain has no nullable(), so the
    // present value goes straight to Tracked wrapped in obj().
    if (value.base is Optional.Present) {
      writer.name("base")
      Tracked.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
    // For example, if base is absent and this field is Present(true), the only output is
    // "canHandleInfiniteScroll": true. The non-null BooleanAdapter expects a real Boolean here.
    if (value.canHandleInfiniteScroll is Optional.Present) {
      writer.name("canHandleInfiniteScroll")
      BooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.canHandleInfiniteScroll)
    }
  }
}
