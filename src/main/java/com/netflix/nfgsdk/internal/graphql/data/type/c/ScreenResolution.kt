/*
 * Serializes a ScreenResolutionInput for sending by writing base() under the key "base" through
 * DeepLinkInput; parsing one back throws.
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
import com.netflix.nfgsdk.internal.graphql.data.type.ScreenResolutionInput

object ScreenResolution : Adapter<ScreenResolutionInput> {
    /**
     * Always throws, so this adapter has no use for reading responses.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScreenResolutionInput {
      error("Input type used in output position")
  }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ScreenResolutionInput,
    ) {
    // Absent writes nothing, and Present(null) writes "base": null. A non-null Present is written
    // by DeepLinkInput as a nested object, wrapped in braces by obj().
    if(value.base() is Present) {
      writer.name("base")

            DeepLinkInput.obj().nullable().present().toJson(writer,
              customScalarAdapters,value.base() as Present)
    }      }
}
