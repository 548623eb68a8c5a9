/*
 * Serializes DiscoveryUiAgent by writing its base field, when it is present, as a nested object
 * through BaseInputAdapter. It cannot parse and throws on read.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.DiscoveryUiAgent
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.EntityKindsAdapter as BaseInputAdapter

object CompactConsolidatedLoggingEnvelope : Adapter<DiscoveryUiAgent> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): DiscoveryUiAgent {
    // Parsing is refused here, so callers can use toJson only.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: DiscoveryUiAgent) {
    // Absent leaves base out of the object. Present writes the key and the object it holds.
    if (value.base is Optional.Present) {
      writer.name("base")
      // Unlike the other object adapters in this package, this chain has no nullable() step, so
      // the value inside Present goes straight to obj() and BaseInputAdapter.
      BaseInputAdapter.obj().present().toJson(writer,
          adapters, value.base)
    }
  }
}
