/*
 * Writes a StatItem input value into JSON and rejects reading, since input types appear only in
 * requests. Two optional members map to the base and canHandleHiddenEntities keys, and each is
 * written only when Present.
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
import com.netflix.nfgsdk.internal.graphql.data.type.StatItem
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.SectionTreatmentBaseInputAdapter as DeepLinkInput

public object StatItemAdapter : Adapter<StatItem> {
  public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): StatItem
      = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: StatItem,
  ) {
    if (value.putMetric() is Optional.Present) {
      writer.name("base")
      // Unlike the other chains, this one applies no nullable(), so the value held in Present is
      // written as a non-null object through DeepLinkInput, which is the alias of
      // SectionTreatmentBaseInputAdapter here.
      DeepLinkInput.obj().present().toJson(writer, adapters,
          value.putMetric() as Optional.Present)
    }
    if (value.diff() is Optional.Present) {
      writer.name("canHandleHiddenEntities")
      // For example, diff() equal to Present(true) yields "canHandleHiddenEntities": true.
      BooleanAdapter.present().toJson(writer, adapters, value.diff() as Optional.Present)
    }
  }
}
