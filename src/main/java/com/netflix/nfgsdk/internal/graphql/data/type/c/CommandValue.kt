/*
 * Writes CommandValueInput as the body of a JSON object holding at most a base entry. fromJson
 * raises IllegalStateException on every call.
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
import com.netflix.nfgsdk.internal.graphql.data.type.CommandValueInput

object CommandValue : Adapter<CommandValueInput> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): CommandValueInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: CommandValueInput) {
    // Example: base Absent writes nothing, and base Present(null) writes "base": null.
    if (value.base is Optional.Present) {
      writer.name("base")
      // BaseInputAdapter writes the held value's own fields, while obj() supplies the braces
      // around them.
      BaseInputAdapter.obj().nullable().present().toJson(writer,
          adapters, value.base)
    }
  }
}
