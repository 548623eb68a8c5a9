/*
 * Writes a GameRelease as GraphQL input JSON and refuses to parse one. Only a Present base is
 * emitted, so an Absent base leaves no key at all.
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
import com.netflix.nfgsdk.internal.graphql.data.type.GameRelease

object SeveredForVppa : Adapter<GameRelease> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameRelease {
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GameRelease,
  ) {
    if (value.base is Optional.Present) {
      writer.name("base")
      // present() unwraps the Optional, nullable() writes JSON null for Present(null), and obj()
      // nests DeepLinkInput's fields in their own object.
      DeepLinkInput.obj().nullable().present().toJson(writer, customScalarAdapters,
          value.base)
    }
  }
}
