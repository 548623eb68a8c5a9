/*
 * Converts the NgpPlayerPrivacyRemoveBlockMutation response between JSON and its model.
 * RemovePlayerBlockAdapter reads the required ngpPlayerPrivacy_removePlayerBlock object through
 * PlayerBlockResultAdapter, wrapped in obj(true) so it is buffered. PlayerBlockResultAdapter reads
 * __typename first. Then, for each type condition that matches, it rewinds so
 * RemovePlayerBlockSuccessAdapter or PlayerBlockNotFoundAdapter can read the same object, and the
 * field of a condition that does not match stays null. Writing reverses this, emitting __typename
 * followed by the fields of whichever condition is non-null, all within one JSON object.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.NgpPlayerPrivacyRemoveBlockMutation as RemovePlayerBlockMutation

object RemovePlayerBlockMutationResponseAdapter {
  object RemovePlayerBlockAdapter : Adapter<RemovePlayerBlockMutation.Data> {
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): RemovePlayerBlockMutation.Data = read(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RemovePlayerBlockMutation.Data
    ) = write(writer, customScalarAdapters, value)

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RemovePlayerBlockMutation.Data {
      var result_: RemovePlayerBlockMutation.RemovePlayerBlock? = null
      while (true) {
        when (reader.selectName(NAMES)) {
          // No nullable() wrapper here because the field is non-null; obj(true) buffers the object
          // so PlayerBlockResultAdapter can rewind it.
          0 -> result_ =
              PlayerBlockResultAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the key never appears, missingField aborts the parse instead of building Data with a
      // null result.
      return RemovePlayerBlockMutation.Data(
        ngpPlayerPrivacyRemovePlayerBlock = result_ ?: missingField(reader, "ngpPlayerPrivacy_removePlayerBlock")
      )
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RemovePlayerBlockMutation.Data
    ) {
      writer.name("ngpPlayerPrivacy_removePlayerBlock")
      PlayerBlockResultAdapter.obj(true).toJson(writer, customScalarAdapters,
          value.ngpPlayerPrivacyRemovePlayerBlock)
    }

    val NAMES: List<String> = listOf(
      "ngpPlayerPrivacy_removePlayerBlock"
    )
  }

  /**
   * Reads the polymorphic mutation result, where __typename decides which of the two
   * type-condition fields is filled.
   */
  object PlayerBlockResultAdapter : Adapter<RemovePlayerBlockMutation.RemovePlayerBlock> {
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): RemovePlayerBlockMutation.RemovePlayerBlock = read(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RemovePlayerBlockMutation.RemovePlayerBlock
    ) = write(writer, customScalarAdapters, value)

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RemovePlayerBlockMutation.RemovePlayerBlock {
      // Each of these is set only when its type condition matches __typename, and stays null
      // otherwise.
      var __typename: String? = null
      var removeSuccess: RemovePlayerBlockMutation.RemovePlayerBlockSuccess? = null
      var notFound: RemovePlayerBlockMutation.PlayerBlockNotFoundError? = null
      while (true) {
        when (reader.selectName(NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both type conditions need __typename, so a response without it throws
      // IllegalStateException rather than returning an object with both fields null.
      check(__typename != null) {
        "__typename was not found"
      }
      // Each matching type condition re-reads the same object from the start.
      if (possibleTypes("NGPPlayerPrivacy_RemovePlayerBlockSuccess").evaluate(
          customScalarAdapters.falseVariables, __typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Without the rewind the reader would be past the keys consumed by the __typename loop;
        // rewinding works only because RemovePlayerBlockAdapter buffered the object with
        // obj(true).
        reader.rewind()
        removeSuccess = RemovePlayerBlockSuccessAdapter.read(reader, customScalarAdapters)
      }
      if (possibleTypes("NGPPlayerPrivacy_PlayerBlockNotFoundError").evaluate(
          customScalarAdapters.falseVariables, __typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        notFound = PlayerBlockNotFoundAdapter.read(reader, customScalarAdapters)
      }
      // __typename is smart-cast to non-null here because of the check above.
      return RemovePlayerBlockMutation.RemovePlayerBlock(
        __typename = __typename,
        onNGPPlayerPrivacy_RemovePlayerBlockSuccess = removeSuccess,
        onNGPPlayerPrivacy_PlayerBlockNotFoundError = notFound
      )
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RemovePlayerBlockMutation.RemovePlayerBlock
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Each non-null type-condition value writes its fields into the current object after
      // __typename; when both are null, only __typename is written.
      value.onNGPPlayerPrivacy_RemovePlayerBlockSuccess?.let { RemovePlayerBlockSuccessAdapter.write(writer,
          customScalarAdapters, it) }
      value.onNGPPlayerPrivacy_PlayerBlockNotFoundError?.let { PlayerBlockNotFoundAdapter.write(writer, customScalarAdapters, it) }
    }

    val NAMES: List<String> = listOf(
      "__typename"
    )
  }

  /**
   * Reads the fields of the not-found error case; PlayerBlockResultAdapter calls its read on the
   * rewound reader.
   */
  object PlayerBlockNotFoundAdapter : Adapter<RemovePlayerBlockMutation.PlayerBlockNotFoundError> {
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): RemovePlayerBlockMutation.PlayerBlockNotFoundError = read(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RemovePlayerBlockMutation.PlayerBlockNotFoundError
    ) = write(writer, customScalarAdapters, value)

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RemovePlayerBlockMutation.PlayerBlockNotFoundError {
      var description: String? = null
      while (true) {
        when (reader.selectName(NAMES)) {
          0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // description is nullable, so an absent or null key yields a PlayerBlockNotFoundError with a
      // null description rather than an error.
      return RemovePlayerBlockMutation.PlayerBlockNotFoundError(
        description = description
      )
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RemovePlayerBlockMutation.PlayerBlockNotFoundError
    ) {
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }

    val NAMES: List<String> = listOf(
      "description"
    )
  }

  /**
   * Reads the success case's fields from the same rewound object, picking out only unblockedId
   * among its keys.
   */
  object RemovePlayerBlockSuccessAdapter : Adapter<RemovePlayerBlockMutation.RemovePlayerBlockSuccess> {
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): RemovePlayerBlockMutation.RemovePlayerBlockSuccess = read(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RemovePlayerBlockMutation.RemovePlayerBlockSuccess
    ) = write(writer, customScalarAdapters, value)

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RemovePlayerBlockMutation.RemovePlayerBlockSuccess {
      var unblockedId: String? = null
      while (true) {
        when (reader.selectName(NAMES)) {
          0 -> unblockedId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // unblockedId is null both when the server sends null and when the key is missing; the two
      // cases are not told apart.
      return RemovePlayerBlockMutation.RemovePlayerBlockSuccess(
        unblockedId = unblockedId
      )
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RemovePlayerBlockMutation.RemovePlayerBlockSuccess
    ) {
      writer.name("unblockedId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.unblockedId)
    }

    /**
     * The index selectName returns refers to this list, so entries must stay in the order of the
     * when branches in read.
     */
    val NAMES: List<String> = listOf(
      "unblockedId"
    )
  }
}
