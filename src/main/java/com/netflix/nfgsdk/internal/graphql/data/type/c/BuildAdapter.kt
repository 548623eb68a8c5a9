/*
 * Serializes a Build input value to JSON for a GraphQL request, writing its optional base field
 * only when it is present; reading a Build from JSON is rejected.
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
import com.netflix.nfgsdk.internal.graphql.data.type.Build

object BuildAdapter : Adapter<Build> {

  /**
   * Build is used only as input, so any attempt to parse it from a response throws
   * IllegalStateException instead of returning a value.
   */
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): Build = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    value: Build,
  ) {
    // An Optional.Absent base writes nothing and leaves the key out, while present().nullable()
    // still lets a Present(null) emit an explicit JSON null.
    if (value.base is Optional.Present) {
      writer.name("base")
      DeepLinkInput.obj().nullable().present().toJson(writer, adapters, value.base)
    }
  }
}
