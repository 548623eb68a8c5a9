/*
 * Converts BlockFields fragments to and from JSON through Apollo's streaming JsonReader and
 * JsonWriter. BlockFieldsAdapter reads the "block" key and passes its nested object to
 * BlockAdapter wrapped by obj(), which opens and closes that JSON object around the inner read or
 * write. BlockAdapter reads "status" through the status enum adapter and reads "createdAt" as an
 * arbitrary nullable value. Each read loops on selectName until it returns an index not handled by
 * the when, and then rejects any required field that is still null. Writing emits the keys in a
 * fixed order.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.type.SocialGetPresenceStart as BlockStatus
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.SocialGetPresenceStartAdapter as BlockStatusAdapter

object BlockFieldsAdapters {
  object BlockAdapter : Adapter<BlockFields.Block> {
    /**
     * The position of each name is the index that selectName returns, so 0 must stay status and 1
     * must stay createdAt to match the branches below.
     */
    val fieldNames: List<String> = listOf("status", "createdAt")

    fun read(reader: JsonReader, adapters: CustomScalarAdapters): BlockFields.Block {
      var status: BlockStatus? = null
      var createdAt: Any? = null
       // Keys may arrive in any order. Any selectName result other than 0 or 1 ends the loop.
       while (true) {
        when(reader.selectName(fieldNames)) {
          0 -> status = BlockStatusAdapter.fromJson(reader, adapters)
          // createdAt is nullable, so a JSON null and a missing key both leave it null, and it
          // gets no missing-field check.
          1 -> createdAt = NullableAnyAdapter.fromJson(reader, adapters)
          else -> break
        }
      }
      // missingField throws, so a response without status never produces a Block.
      if (status == null) {
          missingField(reader, "status")
      }
      // status is smart-cast to non-null here, because missingField never returns.
      return BlockFields.Block(
        status = status,createdAt = createdAt
      )
    }

    /**
     * Writes only the keys and values. The enclosing object is opened and closed by the caller,
     * such as the obj() wrapper in BlockFieldsAdapter.
     */
    fun write(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: BlockFields.Block,
    ) {
      writer.name("status")
      BlockStatusAdapter.toJson(writer, adapters, value.status)
      writer.name("createdAt")
      NullableAnyAdapter.toJson(writer, adapters, value.createdAt)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BlockFields.Block =
      read(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: BlockFields.Block,
    ) {
      write(writer, customScalarAdapters, value)
    }
  }

  object BlockFieldsAdapter : Adapter<BlockFields> {
    val fieldNames: List<String> = listOf("block")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BlockFields =
      read(reader, customScalarAdapters)

    fun read(reader: JsonReader, adapters: CustomScalarAdapters): BlockFields {
      var block: BlockFields.Block? = null
       while (true) {
        when(reader.selectName(fieldNames)) {
          // obj() makes BlockAdapter begin and end the nested "block" object around its own field
          // loop.
          0 -> block = BlockAdapter.obj().fromJson(reader, adapters)
          else -> break
        }
      }
      // block is a required key, so an absent key stops the parse here.
      if (block == null) {
          missingField(reader, "block")
      }
      return BlockFields(
        block = block
      )
    }

    fun write(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: BlockFields,
    ) {
      writer.name("block")
      BlockAdapter.obj().toJson(writer, adapters, value.block)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: BlockFields,
    ) {
      write(writer, customScalarAdapters, value)
    }
  }
}
