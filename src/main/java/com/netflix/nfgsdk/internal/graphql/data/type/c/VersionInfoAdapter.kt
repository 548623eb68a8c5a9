/*
 * Serializes a VersionInfo input value into request JSON, writing only its optional base field
 * through DeepLinkInput. Reading throws, since input types appear only in requests.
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
import com.netflix.nfgsdk.internal.graphql.data.type.VersionInfo

object VersionInfoAdapter : Adapter<VersionInfo> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      VersionInfo = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: VersionInfo,
  ) {
    if (value.base is Optional.Present) {
      writer.name("base")
      // The chain takes the value out of the Optional, writes JSON null if that value is null, and
      // otherwise wraps DeepLinkInput's fields in an object.
      DeepLinkInput.obj().nullable().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}
