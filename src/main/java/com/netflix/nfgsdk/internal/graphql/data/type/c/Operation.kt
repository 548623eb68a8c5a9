/*
 * Turns a DiscoveryRepo into request JSON and refuses to read one back. toJson writes only field
 * names and values, so the caller must already have opened the enclosing JSON object, as obj()
 * does for nested adapters.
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
import com.netflix.nfgsdk.internal.graphql.data.type.DiscoveryRepo
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.EntityKindsAdapter as IdAdapter

// Write-only adapter for the DiscoveryRepo input type.
object Operation : Adapter<DiscoveryRepo> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : DiscoveryRepo {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DiscoveryRepo
  ) {
    // An absent base leaves the key out. A present base is written as an object by
    // EntityKindsAdapter (imported here as IdAdapter). This field has no nullable() wrapper.
    if (`value`.base is Optional.Present) {
      writer.name("base")
      IdAdapter.obj().present().toJson(writer, customScalarAdapters, `value`.base)
    }
  }
}
