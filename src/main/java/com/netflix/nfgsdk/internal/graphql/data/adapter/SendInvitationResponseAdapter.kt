/*
 * Converts the send-invitation mutation's JSON response to and from Kotlin objects through
 * Apollo's Adapter interface. Reading starts at the root adapter, which hands the one root field
 * to the result adapter. The result adapter reads __typename first. Then, for each of six concrete
 * types whose type condition matches that name, it rewinds the reader and decodes the same JSON
 * object again with that type's adapter. Writing mirrors this: __typename comes first, then the
 * fields of every non-null variant go inline into the same object.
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
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipSendInvitationMutation as SendInvitationMutation

/**
 * Holds one stateless singleton adapter per object type in the response, so every call shares the
 * same instances.
 */
object SendInvitationResponseAdapter {
  /**
   * Reads and writes the root Data object. It never calls beginObject itself, so the caller must
   * already be positioned inside the data object.
   */
  object SendInvitationAdapter : Adapter<SendInvitationMutation.Data> {
    /**
     * A name's position in this list is the index selectName returns, and the when branches below
     * match on that index.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "ngpFriendship_sendInvitation",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SendInvitationMutation.Data {
      // Stays null until the key is seen, because the field is required in Data and its absence
      // must be detectable after the loop.
      var sendInvitation: SendInvitationMutation.SendInvitationResult? = null

      while (true) {
        // selectName returns the index of the next key found in RESPONSE_NAMES and skips any other
        // key. It returns -1 once the object has no more keys, which falls to else and ends the
        // loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) wraps the result adapter so that it opens and closes the nested JSON object
          // and buffers it; the rewind calls in the result adapter depend on that buffering.
          0 -> sendInvitation = SendInvitationResultAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws when the response lacks the root key, so a Data object is never built
      // with a missing result.
      return SendInvitationMutation.Data(
        sendInvitation = sendInvitation ?: missingField(reader, "ngpFriendship_sendInvitation")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SendInvitationMutation.Data,
    ) {
      // Data has only this one field, so the root object holds exactly one key.
      writer.name("ngpFriendship_sendInvitation")
      // The same obj(true) wrapper writes the braces of the nested object, which the result
      // adapter's toJson does not write itself.
      SendInvitationResultAdapter.obj(true).toJson(writer, customScalarAdapters, value.sendInvitation)
    }
  }

  /**
   * Decodes the polymorphic result: __typename picks which of the six variant fields are filled,
   * and the others stay null.
   */
  object SendInvitationResultAdapter : Adapter<SendInvitationMutation.SendInvitationResult> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SendInvitationMutation.SendInvitationResult {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter is the non-null string adapter, matching the required __typename field.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws IllegalStateException with this message when the object has no __typename, since
      // every type check below compares against it.
      checkNotNull(__typename) {
        "__typename was not found"
      }

      // Each matching fragment re-reads the same object from the start
      val asSendInvitationSuccess = if (possibleTypes("NGPFriendship_SendInvitationSuccess").evaluate(
          customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers,
          null)) {
        // Without this, the reader would sit past __typename, and a description or receiverId key
        // placed before it would already have been skipped by the loop above.
        reader.rewind()
        SendInvitationSuccessAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      val asDuplicateInvitationError = if (possibleTypes("NGPFriendship_DuplicateInvitationError").evaluate(
          customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers,
          null)) {
        reader.rewind()
        DuplicateInvitationErrorAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      val asFriendshipAlreadyExistsError = if (possibleTypes("NGPFriendship_FriendshipAlreadyExistsError").evaluate(
          customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers,
          null)) {
        reader.rewind()
        FriendshipAlreadyExistsErrorAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      val asSendInvitationError = if (possibleTypes("NGPFriendship_SendInvitationError").evaluate(
          customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers,
          null)) {
        reader.rewind()
        SendInvitationErrorAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      val asCurrentPlayerFriendshipLimitError = if (possibleTypes("NGPFriendship_CurrentPlayerFriendshipLimitError").evaluate(
          customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers,
          null)) {
        reader.rewind()
        CurrentPlayerFriendshipLimitErrorAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      val asAssociatedPlayerFriendshipLimitError = if (possibleTypes("NGPFriendship_AssociatedPlayerFriendshipLimitError").evaluate(
          customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers,
          null)) {
        reader.rewind()
        AssociatedPlayerFriendshipLimitErrorAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      // Each possibleTypes call names a single distinct type, so at most one variant is non-null.
      // For example, __typename "NGPFriendship_DuplicateInvitationError" fills only
      // asDuplicateInvitationError and leaves the other five null. An unknown type name leaves all
      // six null but still yields a result.
      return SendInvitationMutation.SendInvitationResult(
        __typename = __typename,
        asSendInvitationSuccess = asSendInvitationSuccess,
        asDuplicateInvitationError = asDuplicateInvitationError,
        asFriendshipAlreadyExistsError = asFriendshipAlreadyExistsError,
        asSendInvitationError = asSendInvitationError,
        asCurrentPlayerFriendshipLimitError = asCurrentPlayerFriendshipLimitError,
        asAssociatedPlayerFriendshipLimitError = asAssociatedPlayerFriendshipLimitError
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SendInvitationMutation.SendInvitationResult,
    ) {
      // __typename is written first, followed by the variant fields in the same object, mirroring
      // the shape fromJson reads.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Variant adapters write only field names and values, not braces, so their fields merge
      // inline into the object opened by the obj wrapper. If several variants were set, their keys
      // would all land in that one object.
      value.asSendInvitationSuccess?.let { SendInvitationSuccessAdapter.toJson(writer, customScalarAdapters,
          it) }
      value.asDuplicateInvitationError?.let { DuplicateInvitationErrorAdapter.toJson(writer,
          customScalarAdapters, it) }
      value.asFriendshipAlreadyExistsError?.let { FriendshipAlreadyExistsErrorAdapter.toJson(writer,
          customScalarAdapters, it) }
      value.asSendInvitationError?.let { SendInvitationErrorAdapter.toJson(writer, customScalarAdapters,
          it) }
      value.asCurrentPlayerFriendshipLimitError?.let { CurrentPlayerFriendshipLimitErrorAdapter.toJson(writer,
          customScalarAdapters, it) }
      value.asAssociatedPlayerFriendshipLimitError?.let { AssociatedPlayerFriendshipLimitErrorAdapter.toJson(writer,
          customScalarAdapters, it) }
    }
  }

  /**
   * Decodes the success variant. Its only field is receiverId, read from the object that the
   * result adapter rewound.
   */
  object SendInvitationSuccessAdapter : Adapter<SendInvitationMutation.SendInvitationSuccess> {
    val RESPONSE_NAMES: List<String> = listOf(
      "receiverId",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SendInvitationMutation.SendInvitationSuccess {
      // Both an absent key and a JSON null leave this null, so the two cases cannot be told apart
      // after decoding.
      var receiverId: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The loop also passes over __typename, because selectName skips keys that are not in
          // RESPONSE_NAMES.
          0 -> receiverId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SendInvitationMutation.SendInvitationSuccess(
        receiverId = receiverId
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SendInvitationMutation.SendInvitationSuccess,
    ) {
      writer.name("receiverId")
      // When receiverId is null, this writes an explicit JSON null under the key rather than
      // omitting it.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.receiverId)
    }
  }

  /**
   * Decodes the generic send-invitation error variant, which carries only a nullable description.
   */
  object SendInvitationErrorAdapter : Adapter<SendInvitationMutation.SendInvitationError> {
    val RESPONSE_NAMES: List<String> = listOf(
      "description",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SendInvitationMutation.SendInvitationError {
      var description: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SendInvitationMutation.SendInvitationError(
        description = description
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SendInvitationMutation.SendInvitationError,
    ) {
      writer.name("description")
      // As in the other variants, a null description is written as an explicit JSON null.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
  }

  /**
   * Decodes the duplicate-invitation variant. Its shape is identical to the generic error's, so
   * only the __typename check in the result adapter separates the two.
   */
  object DuplicateInvitationErrorAdapter : Adapter<SendInvitationMutation.DuplicateInvitationError> {
    val RESPONSE_NAMES: List<String> = listOf(
      "description",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SendInvitationMutation.DuplicateInvitationError {
      var description: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SendInvitationMutation.DuplicateInvitationError(
        description = description
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SendInvitationMutation.DuplicateInvitationError,
    ) {
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
  }

  /**
   * Decodes the variant for an already existing friendship, again carrying just a nullable
   * description.
   */
  object FriendshipAlreadyExistsErrorAdapter : Adapter<SendInvitationMutation.FriendshipAlreadyExistsError> {
    val RESPONSE_NAMES: List<String> = listOf(
      "description",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SendInvitationMutation.FriendshipAlreadyExistsError {
      var description: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SendInvitationMutation.FriendshipAlreadyExistsError(
        description = description
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SendInvitationMutation.FriendshipAlreadyExistsError,
    ) {
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
  }

  /**
   * Decodes the variant for the current player's friendship limit, with the same single
   * description field as the other errors.
   */
  object CurrentPlayerFriendshipLimitErrorAdapter :
      Adapter<SendInvitationMutation.CurrentPlayerFriendshipLimitError> {
    val RESPONSE_NAMES: List<String> = listOf(
      "description",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SendInvitationMutation.CurrentPlayerFriendshipLimitError {
      var description: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SendInvitationMutation.CurrentPlayerFriendshipLimitError(
        description = description
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SendInvitationMutation.CurrentPlayerFriendshipLimitError,
    ) {
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
  }

  /**
   * Decodes the variant for the associated player's friendship limit, the last of the six types
   * the result adapter checks.
   */
  object AssociatedPlayerFriendshipLimitErrorAdapter :
      Adapter<SendInvitationMutation.AssociatedPlayerFriendshipLimitError> {
    val RESPONSE_NAMES: List<String> = listOf(
      "description",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SendInvitationMutation.AssociatedPlayerFriendshipLimitError {
      var description: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing or null description simply stays null here. Unlike __typename in the result
          // adapter, nothing throws.
          0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SendInvitationMutation.AssociatedPlayerFriendshipLimitError(
        description = description
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SendInvitationMutation.AssociatedPlayerFriendshipLimitError,
    ) {
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
  }
}
