/*
 * Converts ProfileIconSize, aliased ClosedType, between its rawValue string and the value that
 * fromRawValue returns. A static write helper sits beside the adapter methods.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.ProfileIconSize as ClosedType

object Closed : Adapter<ClosedType> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): ClosedType {
    // Non-null is asserted with !!, so a null from nextString throws NullPointerException.
    val rawValue = reader.nextString()!!
    return ClosedType.fromRawValue(rawValue)
  }

  override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: ClosedType) {
    writer.value(value.rawValue)
  }

  // Same output as toJson, callable statically.
  @JvmStatic
  fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: ClosedType) {
    // @JvmStatic gives Java callers a static Closed.write, so no INSTANCE reference is needed.
    writer.value(value.rawValue)
  }
}
