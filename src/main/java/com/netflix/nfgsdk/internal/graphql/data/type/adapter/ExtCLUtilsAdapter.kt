/*
 * Writes an ExtCLUtils as request JSON, emitting an optional base through
 * SectionTreatmentBaseInputAdapter, which is imported here under the alias DeepLinkInput. Decoding
 * is refused.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.ExtCLUtils
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.SectionTreatmentBaseInputAdapter as DeepLinkInput

public object ExtCLUtilsAdapter : Adapter<ExtCLUtils> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ExtCLUtils {
    // Always throws IllegalStateException, so this adapter is write-only.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ExtCLUtils,
  ) {
    // Only Present values are written, so absent keeps the key out.
    if (value.base is Optional.Present) {
      writer.name("base")
      // In this file DeepLinkInput names SectionTreatmentBaseInputAdapter. The chain has no
      // nullable(), so the present value is handed as a non-null object to that adapter, wrapped
      // by obj().
      DeepLinkInput.obj().present().toJson(writer, customScalarAdapters,
          value.base)
    }
  }
}
