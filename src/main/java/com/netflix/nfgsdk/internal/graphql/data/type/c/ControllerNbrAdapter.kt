/*
 * Converts a ControllerNbr to and from its raw JSON string form.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.ControllerNbr

@Suppress("DEPRECATED_CALLABLE_ADDITION", "DEPRECATION_ERROR")
public object ControllerNbrAdapter : Adapter<ControllerNbr> {
  /**
   * The result of nextString() is forced non-null with !!, so a JSON null here throws
   * NullPointerException before fromString runs.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ControllerNbr = ControllerNbr.fromString(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ControllerNbr
  ) {
    // Writes rawValue as a bare string, the same form that fromJson reads.
    writer.value(value.rawValue)
  }
}
