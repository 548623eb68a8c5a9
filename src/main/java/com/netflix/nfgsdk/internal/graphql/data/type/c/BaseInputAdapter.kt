/*
 * Turns a BaseInput GraphQL input value into JSON fields for an outgoing request and refuses to
 * read one back. toJson writes only the inner fields, so the caller that wraps this adapter with
 * obj() provides the enclosing braces.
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
import com.netflix.nfgsdk.internal.graphql.data.type.BaseInput

internal object BaseInputAdapter : Adapter<BaseInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BaseInput {
    // error() throws IllegalStateException, so any attempt to parse this type from a response
    // fails at once.
    error("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BaseInput,
  ) {
    // An Absent base leaves the key out entirely, while Present(null) still writes "base": null
    // through the nullable() layer.
    if (value.base is Optional.Present) {
      writer.name("base")
      BaseFieldInputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.base)
    }
  }
}
