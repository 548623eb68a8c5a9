/*
 * Serializes a Snapshot input into request JSON, emitting up to three optional keys in a fixed
 * order: inputNode, inputUserJourneyNode, nodeType. Each key appears only when its Optional is
 * present, inside an object the caller has opened.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.Snapshot

// Write-only adapter for Snapshot.
object ProcFileReaderParseException : Adapter<Snapshot> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : Snapshot {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Snapshot
  ) {
    // Example: inputNode = Present("a") with the other two fields absent writes {"inputNode":"a"}.
    if (`value`.inputNode is Optional.Present) {
      writer.name("inputNode")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, `value`.inputNode)
    }
    if (`value`.inputUserJourneyNode is Optional.Present) {
      writer.name("inputUserJourneyNode")
      // Uses this package's UpdateDefault enum adapter, so the value is written as its rawValue
      // string, or as null.
      Presented.nullable().present().toJson(writer, customScalarAdapters, `value`.inputUserJourneyNode)
    }
    if (`value`.nodeType is Optional.Present) {
      writer.name("nodeType")
      NodeTypeAdapter.nullable().present().toJson(writer, customScalarAdapters, `value`.nodeType)
    }
  }
}
