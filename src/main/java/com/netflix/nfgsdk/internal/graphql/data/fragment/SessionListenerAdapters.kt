/*
 * Converts Snapshot objects to and from JSON with Apollo's streaming reader and writer.
 * SessionAdapter reads "id" as a string, "createTimestamp" as an arbitrary value and
 * "directDownload" as a nested object. Base64DataAdapter decodes that nested object through obj(),
 * which opens and closes it, and reads only its "base64Data" string. All four keys are required:
 * after each read loop, any value still null triggers missingField, which throws. Writing emits
 * the keys in the same order and leaves the enclosing object to the caller.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object SessionListenerAdapters {
  object Base64DataAdapter : Adapter<Snapshot.DirectDownload> {
    /**
     * The only recognized key is at index 0. Any other selectName result ends the read loop.
     */
    val fieldNames: List<String> = listOf("base64Data")

    fun read(reader: JsonReader, adapters: CustomScalarAdapters): Snapshot.DirectDownload {
      var base64Data: String? = null
       while (true) {
        when(reader.selectName(fieldNames)) {
          0 -> base64Data = StringAdapter.fromJson(reader, adapters)
          else -> break
        }
      }
      // base64Data is required, so a directDownload object without it fails here instead of
      // yielding a partial Snapshot.DirectDownload.
      if (base64Data == null) {
          missingField(reader, "base64Data")
      }
      // base64Data is non-null at this point, because missingField never returns.
      return Snapshot.DirectDownload(
        base64Data = base64Data
      )
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Snapshot.DirectDownload =
      read(reader, customScalarAdapters)

    /**
     * Emits just the single key and value. The surrounding braces come from the obj() wrapper in
     * SessionAdapter.
     */
    fun write(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: Snapshot.DirectDownload,
    ) {
      writer.name("base64Data")
      StringAdapter.toJson(writer, adapters, value.base64Data)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Snapshot.DirectDownload,
    ) {
      write(writer, customScalarAdapters, value)
    }
  }

  object SessionAdapter : Adapter<Snapshot> {
    /**
     * The indices 0, 1 and 2 returned by selectName map to these names in this order, matching the
     * when branches in read.
     */
    val fieldNames: List<String> = listOf("id", "createTimestamp", "directDownload")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Snapshot =
      read(reader, customScalarAdapters)

    fun read(reader: JsonReader, adapters: CustomScalarAdapters): Snapshot {
      var id: String? = null
      var createTimestamp: Any? = null
      var directDownload: Snapshot.DirectDownload? = null
       while (true) {
        when(reader.selectName(fieldNames)) {
          0 -> id = StringAdapter.fromJson(reader, adapters)
          // createTimestamp uses the non-null AnyAdapter, and below it is treated as required,
          // unlike the nullable createdAt in the block fragment.
          1 -> createTimestamp = AnyAdapter.fromJson(reader, adapters)
          // obj() wraps Base64DataAdapter so that the nested directDownload object is opened
          // before its field loop and closed after it.
          2 -> directDownload = Base64DataAdapter.obj().fromJson(reader, adapters)
          else -> break
        }
      }
      // The checks run in the order id, createTimestamp, directDownload, so when several keys are
      // absent, the error names id first.
      if (id == null) {
          missingField(reader, "id")
      }
      if (createTimestamp == null) {
          missingField(reader, "createTimestamp")
      }
      if (directDownload == null) {
          missingField(reader, "directDownload")
      }
      // All three values are smart-cast to non-null here, because each missingField call throws.
      return Snapshot(
        id = id,createTimestamp = createTimestamp,directDownload = directDownload
      )
    }

    fun write(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: Snapshot,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, adapters, value.id)
      writer.name("createTimestamp")
      AnyAdapter.toJson(writer, adapters, value.createTimestamp)
      writer.name("directDownload")
      // The nested object is written through the same obj() wrapper used for reading, so the
      // output nests directDownload as its own JSON object.
      Base64DataAdapter.obj().toJson(writer, adapters, value.directDownload)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Snapshot,
    ) {
      write(writer, customScalarAdapters, value)
    }
  }
}
