/*
 * Reads and writes UpdateDefault enum values as JSON strings. ProcFileReaderParseException uses it
 * for Snapshot's inputUserJourneyNode.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.UpdateDefault

// Enum adapter for UpdateDefault.
object Presented : Adapter<UpdateDefault> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : UpdateDefault {
    // The !! rejects a null result, so callers wrap this adapter with nullable() wherever null is
    // allowed.
    val string = reader.nextString()!!
    return UpdateDefault.Parser.parse(string)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateDefault
  ) {
    writer.value(`value`.rawValue)
  }
}
