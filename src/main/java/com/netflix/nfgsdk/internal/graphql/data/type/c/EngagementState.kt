/*
 * Write-only serializer for DiscoveryClImpl that emits base when it is Present; fromJson always
 * throws IllegalStateException.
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
import com.netflix.nfgsdk.internal.graphql.data.type.DiscoveryClImpl
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.SectionTreatmentBaseInputAdapter as DeepLinkInput

object EngagementState : Adapter<DiscoveryClImpl> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): DiscoveryClImpl =
      error("Input type used in output position")

  override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: DiscoveryClImpl) {
    if (value.base is Optional.Present) {
      writer.name("base")
      // Unlike the other base writers, this chain has no nullable() wrapper, so it accepts only a
      // non-null value inside Present; obj() writes that value through DeepLinkInput as a nested
      // JSON object.
      DeepLinkInput.obj().present().toJson(writer, adapters, value.base)
    }
  }
}
