/*
 * Serializes an ErrorCodesBlobStore for sending by writing the value from putMetric() under the
 * key "base", using DeepLinkInput wrapped with obj(), nullable() and present(); parsing one back
 * throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional.Present
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.ErrorCodesBlobStore
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.SectionTreatmentBaseInputAdapter as DeepLinkInput

object RemovedContext : Adapter<ErrorCodesBlobStore> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ErrorCodesBlobStore {
      error("Input type used in output position")
  }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ErrorCodesBlobStore,
    ) {
    // Absent writes nothing, and Present(null) writes "base": null through nullable(). Any other
    // Present value is written by DeepLinkInput as a nested object.
    if(value.putMetric() is Present) {
      writer.name("base")

            DeepLinkInput.obj().nullable().present().toJson(writer,
              customScalarAdapters,value.putMetric() as Present)
    }      }
}
