/*
 * Serializes a SampleEventInput for sending by writing the value from diff() under the key "base"
 * through SampleEventBaseInputAdapter; parsing one back throws.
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
import com.netflix.nfgsdk.internal.graphql.data.type.SampleEventInput

object SampleEvent : Adapter<SampleEventInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SampleEventInput {
      // error() throws IllegalStateException, so this adapter cannot read responses.
      error("Input type used in output position")
  }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SampleEventInput,
    ) {
    // The key appears only for Present, so absent gives {} and Present(null) gives {"base": null}
    // via nullable().
    if(value.diff() is Present) {
      writer.name("base")

            SampleEventBaseInputAdapter.obj().nullable().present().toJson(writer,
              customScalarAdapters,value.diff() as Present)
    }      }
}
