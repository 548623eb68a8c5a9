/*
 * Converts the remove-friend mutation response between JSON and the RemoveFriendOperation model,
 * in both directions. RemoveFriendFieldAdapter is the entry point: it finds
 * ngpFriendship_removeFriend and hands that object to RemoveFriendResultAdapter in buffered form.
 * RemoveFriendResultAdapter reads __typename first, then rewinds the same object so that the
 * fragment adapter whose type name matches can read its own fields from it. Writing mirrors this,
 * putting the typename and the fields of any present fragment into one flat object. Each adapter's
 * fromJson and toJson only delegate to its readFrom and writeTo.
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
import com.netflix.nfgsdk.internal.graphql.data.RemoveFriendMutation as RemoveFriendOperation

object FriendshipRemoval {
    
    /**
     * Reads and writes the success branch, which carries only a playerId. A missing or null
     * playerId leaves the field null rather than failing.
     */
    object RemoveFriendSuccessAdapter : Adapter<RemoveFriendOperation.RemoveFriendSuccess> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveFriendOperation.RemoveFriendSuccess {
            return readFrom(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveFriendOperation.RemoveFriendSuccess) {
            writeTo(writer, customScalarAdapters, value)
        }

    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("playerId")

    /**
     * Runs on the object RemoveFriendResultAdapter has just rewound and keeps reading while
     * selectName reports index 0, the only name listed. If playerId occurs twice, the later value
     * overwrites the earlier one.
     */
    fun readFrom(reader: JsonReader, adapters: CustomScalarAdapters): RemoveFriendOperation.RemoveFriendSuccess {
      var playerId: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> playerId = NullableStringAdapter.fromJson(reader, adapters)
          else -> break
        }
      }
      return RemoveFriendOperation.RemoveFriendSuccess(
        playerId = playerId
      )
    }

    /**
     * Writes only the name and value, with no enclosing object, because
     * RemoveFriendResultAdapter.writeTo places these fields beside __typename in the same object.
     */
    fun writeTo(writer: JsonWriter, adapters: CustomScalarAdapters, value: RemoveFriendOperation.RemoveFriendSuccess) {
      writer.name("playerId")
      NullableStringAdapter.toJson(writer, adapters, value.playerId)
    }

    const val VERSION: Int = 8
  }
    
    /**
     * Has the same shape as RemoveFriendSuccessAdapter but covers the generic error branch, which
     * holds an optional description.
     */
    object RemoveFriendErrorAdapter : Adapter<RemoveFriendOperation.RemoveFriendError> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveFriendOperation.RemoveFriendError {
            return readFrom(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveFriendOperation.RemoveFriendError) {
            writeTo(writer, customScalarAdapters, value)
        }

    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("description")

    fun readFrom(reader: JsonReader, adapters: CustomScalarAdapters): RemoveFriendOperation.RemoveFriendError {
      var description: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> description = NullableStringAdapter.fromJson(reader, adapters)
          else -> break
        }
      }
      return RemoveFriendOperation.RemoveFriendError(
        description = description
      )
    }

    fun writeTo(writer: JsonWriter, adapters: CustomScalarAdapters, value: RemoveFriendOperation.RemoveFriendError) {
      writer.name("description")
      NullableStringAdapter.toJson(writer, adapters, value.description)
    }

    const val VERSION: Int = 8
  }
    
    /**
     * Covers the branch for a friendship that does not exist. It reads and writes description
     * exactly as RemoveFriendErrorAdapter does, only into a different model type.
     */
    object FriendshipNotFoundErrorAdapter : Adapter<RemoveFriendOperation.FriendshipNotFoundError> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveFriendOperation.FriendshipNotFoundError {
            return readFrom(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveFriendOperation.FriendshipNotFoundError) {
            writeTo(writer, customScalarAdapters, value)
        }

    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("description")

    fun readFrom(reader: JsonReader, adapters: CustomScalarAdapters): RemoveFriendOperation.FriendshipNotFoundError {
      var description: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> description = NullableStringAdapter.fromJson(reader, adapters)
          else -> break
        }
      }
      return RemoveFriendOperation.FriendshipNotFoundError(
        description = description
      )
    }

    fun writeTo(writer: JsonWriter, adapters: CustomScalarAdapters, value: RemoveFriendOperation.FriendshipNotFoundError) {
      writer.name("description")
      NullableStringAdapter.toJson(writer, adapters, value.description)
    }

    const val VERSION: Int = 8
  }
    
    /**
     * Picks the branch of the result from __typename and stores the chosen fragment in one of
     * three nullable slots.
     */
    object RemoveFriendResultAdapter : Adapter<RemoveFriendOperation.RemoveFriendResult> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveFriendOperation.RemoveFriendResult {
            return readFrom(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveFriendOperation.RemoveFriendResult) {
            writeTo(writer, customScalarAdapters, value)
        }

    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    fun readFrom(reader: JsonReader, adapters: CustomScalarAdapters): RemoveFriendOperation.RemoveFriendResult {
      var removeFriendSuccess: RemoveFriendOperation.RemoveFriendSuccess? = null
      var friendshipNotFound: RemoveFriendOperation.FriendshipNotFoundError? = null
      var removeFriendError: RemoveFriendOperation.RemoveFriendError? = null
      var _typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, adapters)
          else -> break
        }
      }
      // A result object without __typename cannot be matched to any branch, so check throws
      // IllegalStateException with this message instead of returning.
      check(_typename !== null) {
        "__typename was not found"
      }
      // Each matching inline fragment is read from the same object again, starting over.
      if (possibleTypes("NGPFriendship_RemoveFriendSuccess")
            .evaluate(adapters.falseVariables, _typename, adapters.deferredFragmentIdentifiers, null)) {
        // The __typename loop has already moved through the object's fields. Without this rewind,
        // the fragment adapter would find none of them.
        reader.rewind()
        removeFriendSuccess = RemoveFriendSuccessAdapter.readFrom(reader, adapters)
      }
      // Each check compares _typename with a single type name. For example,
      // NGPFriendship_FriendshipNotFoundError fills only friendshipNotFound and leaves the other
      // two null. A typename that matches none of the three still yields a result, with all slots
      // null.
      if (possibleTypes("NGPFriendship_FriendshipNotFoundError", )
            .evaluate(adapters.falseVariables, _typename, adapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        friendshipNotFound = FriendshipNotFoundErrorAdapter.readFrom(reader, adapters)
      }
      if (possibleTypes("NGPFriendship_RemoveFriendError")
            .evaluate(adapters.falseVariables, _typename, adapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        removeFriendError = RemoveFriendErrorAdapter.readFrom(reader, adapters)
      }

      return RemoveFriendOperation.RemoveFriendResult(
        __typename = _typename,
        removeFriendSuccess = removeFriendSuccess,
        friendshipNotFound = friendshipNotFound,
        removeFriendError = removeFriendError
      )
    }

    /**
     * Emits __typename and then, without opening a nested object, the fields of each non-null
     * fragment, so the output has the same flat shape that readFrom rewinds over.
     */
    fun writeTo(writer: JsonWriter, adapters: CustomScalarAdapters, value: RemoveFriendOperation.RemoveFriendResult) {
      writer.name("__typename")
      StringAdapter.toJson(writer, adapters, value.__typename)
      if (value.removeFriendSuccess !== null) {
        RemoveFriendSuccessAdapter.writeTo(writer, adapters, value.removeFriendSuccess)
      }
      if (value.friendshipNotFound !== null) {
        FriendshipNotFoundErrorAdapter.writeTo(writer, adapters, value.friendshipNotFound)
      }
      if (value.removeFriendError !== null) {
        RemoveFriendErrorAdapter.writeTo(writer, adapters, value.removeFriendError)
      }
    }

    const val VERSION: Int = 8
  }
    
    /**
     * Top-level adapter for the mutation's data object, which holds the single
     * ngpFriendship_removeFriend field.
     */
    object RemoveFriendFieldAdapter : Adapter<RemoveFriendOperation.Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveFriendOperation.Data {
            return readFrom(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveFriendOperation.Data) {
            writeTo(writer, customScalarAdapters, value)
        }

    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("ngpFriendship_removeFriend")

    fun readFrom(reader: JsonReader, adapters: CustomScalarAdapters): RemoveFriendOperation.Data {
      var result: RemoveFriendOperation.RemoveFriendResult? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // obj(true) is the buffered object wrapper. It takes the nested object in before
          // RemoveFriendResultAdapter reads it, which is what lets that adapter rewind, and it
          // supplies the braces that readFrom there does not handle.
          0 -> result = RemoveFriendResultAdapter.obj(true).fromJson(reader, adapters)
          else -> break
        }
      }
      // The field is required. When the key is absent, missingField raises an error naming it, so
      // the non-null assertion below is only reached with a value.
      if (result == null) {
        missingField(reader, "ngpFriendship_removeFriend")
      }
      return RemoveFriendOperation.Data(
        result = result!!
      )
    }

    fun writeTo(writer: JsonWriter, adapters: CustomScalarAdapters, value: RemoveFriendOperation.Data) {
      writer.name("ngpFriendship_removeFriend")
      // Writing goes through the same object wrapper, so the result's flat fields end up enclosed
      // in their own nested object.
      RemoveFriendResultAdapter.obj(true).toJson(writer, adapters, value.result)
    }

    const val VERSION: Int = 8
  }
}
