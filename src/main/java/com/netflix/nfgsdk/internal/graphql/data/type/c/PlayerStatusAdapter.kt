/*
 * Serializes a PlayerStatus input value into request JSON, writing only the optional base field
 * through DeepLinkInput, which this file imports as an alias of SectionTreatmentBaseInputAdapter.
 * Parsing is unsupported.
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
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerStatus
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.SectionTreatmentBaseInputAdapter as DeepLinkInput

object PlayerStatusAdapter : Adapter<PlayerStatus> {
  /**
   * Throws on every call, so this adapter cannot read response data.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PlayerStatus = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PlayerStatus,
  ) {
    // An Absent base writes nothing; a Present base writes the key, and nullable() lets its value
    // be null.
    if (value.base is Optional.Present) {
      writer.name("base")
      DeepLinkInput.obj().nullable().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}
