/*
 * Writes a GameTrackingInfo input object whose only serialized field is the optional base. The
 * body of base is written by SectionTreatmentBaseInputAdapter, which is imported under the alias
 * DeepLinkInput. Parsing is unsupported and throws.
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
import com.netflix.nfgsdk.internal.graphql.data.type.GameTrackingInfo
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.SectionTreatmentBaseInputAdapter as DeepLinkInput

object GameTrackingInfoAdapter : Adapter<GameTrackingInfo> {

  /**
   * GameTrackingInfo is input-only, so any read from a response throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): GameTrackingInfo = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    value: GameTrackingInfo,
  ) {
    // An Absent base leaves the key out entirely; the name is written just before its value, so
    // the JSON stays well formed.
    if (value.base is Optional.Present) {
      writer.name("base")
      // Unlike the nullable chains in the other adapters, this chain has no nullable(), so base is
      // expected to wrap a non-null object.
      DeepLinkInput.obj().present().toJson(writer, adapters, value.base)
    }
  }
}
