/*
 * Writes a SocialDbRecord input as a single optional base field and rejects reading it from JSON.
 * DeepLinkInput is the import alias for SectionTreatmentBaseInputAdapter, which serializes the
 * nested base object.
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
import com.netflix.nfgsdk.internal.graphql.data.type.SocialDbRecord
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.SectionTreatmentBaseInputAdapter as DeepLinkInput

internal object SocialDbRecordAdapter : Adapter<SocialDbRecord> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SocialDbRecord {
    // Throws IllegalStateException, since this type is only sent in requests.
    error("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SocialDbRecord,
  ) {
    if (value.base is Optional.Present) {
      writer.name("base")
      // Unlike the other base fields, this chain has no nullable() layer, so the present value
      // goes straight to the object adapter inside braces written by obj().
      DeepLinkInput.obj().present()
          .toJson(writer, customScalarAdapters, value.base)
    }
  }
}
