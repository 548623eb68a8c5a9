/*
 * Serializes an ErrorCodesDeepLinks for sending by writing the value from putMetric() under the
 * key "base", nested through BaseInputAdapter wrapped with obj(), nullable() and present();
 * parsing one back throws.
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
import com.netflix.nfgsdk.internal.graphql.data.type.ErrorCodesDeepLinks
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.EntityKindsAdapter as BaseInputAdapter

object ReverseDelta : Adapter<ErrorCodesDeepLinks> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ErrorCodesDeepLinks {
      error("Input type used in output position")
  }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ErrorCodesDeepLinks,
    ) {
    // Absent leaves the object empty, {}, and Present(null) yields {"base": null}. A non-null
    // Present yields {"base": {...}}.
    if(value.putMetric() is Present) {
      writer.name("base")

            BaseInputAdapter.obj().nullable().present().toJson(writer,
              customScalarAdapters,value.putMetric() as Present)
    }      }
}
