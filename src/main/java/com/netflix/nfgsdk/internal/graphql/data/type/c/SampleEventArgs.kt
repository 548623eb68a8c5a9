/*
 * Serializes a SampleEventArgsInput for sending by writing base() under the key "base" through
 * BaseInputAdapter; parsing one back throws IllegalStateException.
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
import com.netflix.nfgsdk.internal.graphql.data.type.SampleEventArgsInput

object SampleEventArgs : Adapter<SampleEventArgsInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SampleEventArgsInput {
      error("Input type used in output position")
  }

    /**
     * Writes fields only, with no braces, so it must run inside an object that its caller opened,
     * as obj() does.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SampleEventArgsInput,
    ) {
    // Absent leaves out the key, while Present(null) still writes it with a JSON null.
    if(value.base() is Present) {
      writer.name("base")

            BaseInputAdapter.obj().nullable().present().toJson(writer,
              customScalarAdapters,value.base() as Present)
    }      }
}
