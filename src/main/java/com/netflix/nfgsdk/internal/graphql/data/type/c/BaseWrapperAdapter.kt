/*
 * Writes a BaseWrapper input value as JSON for a GraphQL request, emitting only its optional base
 * field. Reading is unsupported and throws.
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
import com.netflix.nfgsdk.internal.graphql.data.type.BaseWrapper

object BaseWrapperAdapter : Adapter<BaseWrapper> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BaseWrapper = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BaseWrapper,
  ) {
    // An Absent base leaves the key out entirely, while a Present base is written even when it
    // holds null.
    if (value.base is Optional.Present) {
      writer.name("base")
      // present() unwraps the Optional, nullable() writes JSON null for a null value, and obj()
      // brackets IdAdapter's output in an object.
      IdAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}
