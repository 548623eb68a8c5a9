/*
 * Converts the JSON result of the reject-invitation mutation to and from its Kotlin model.
 * RejectInvitationAdapter handles the top-level data object and passes the single result field to
 * ResultAdapter. ResultAdapter reads __typename first; for each possible concrete type that
 * matches it, it rewinds and lets SuccessAdapter, NotFoundErrorAdapter or RejectErrorAdapter read
 * the same object. Because of those rewinds, ResultAdapter must be reached through obj(true),
 * which buffers the object so it can be read more than once. Writing goes the other way: it emits
 * __typename, then the fields of whichever case objects are non-null, all into one flat object.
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
import com.netflix.nfgsdk.internal.graphql.data.RejectInvitationMutation

object FriendshipAdapters {
  /**
   * The result keeps __typename plus one slot per possible case, and a slot is filled only when
   * __typename matches that case.
   */
  object ResultAdapter : Adapter<RejectInvitationMutation.RejectInvitationResult> {
    val NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RejectInvitationMutation.RejectInvitationResult {
      var typename: String? = null
      while (true) {
        // Index 0 is the only listed name, and any other result ends the scan, leaving typename
        // null if it never appeared.
        when (reader.selectName(NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All three type checks below depend on typename, so a response without it fails here before
      // any case is read.
      if (typename == null) throw IllegalStateException("__typename was not found")

      // Each matching type condition reads the buffered object again from its start.
      var onNGPFriendship_RejectInvitationSuccess: RejectInvitationMutation.OnRejectInvitationSuccess? = null
      // Example: with __typename NGPFriendship_InvitationNotFoundError, only the second check
      // passes, so success and rejectError stay null and only notFoundError is filled.
      if(possibleTypes("NGPFriendship_RejectInvitationSuccess").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onNGPFriendship_RejectInvitationSuccess = SuccessAdapter.fromJson(reader, customScalarAdapters)
      }

      var onNGPFriendship_InvitationNotFoundError: RejectInvitationMutation.OnInvitationNotFoundError? = null
      if(possibleTypes("NGPFriendship_InvitationNotFoundError").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onNGPFriendship_InvitationNotFoundError = NotFoundErrorAdapter.fromJson(reader, customScalarAdapters)
      }

      var onNGPFriendship_RejectInvitationError: RejectInvitationMutation.OnRejectInvitationError? = null
      if(possibleTypes("NGPFriendship_RejectInvitationError").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onNGPFriendship_RejectInvitationError = RejectErrorAdapter.fromJson(reader, customScalarAdapters)
      }

      // An unmatched typename still yields a result with all three case slots null rather than an
      // error.
      return RejectInvitationMutation.RejectInvitationResult(
        typename,
        onNGPFriendship_RejectInvitationSuccess,
        onNGPFriendship_InvitationNotFoundError,
        onNGPFriendship_RejectInvitationError
      )
    }

    /**
     * Case fields go into the same object as __typename rather than into a nested one, mirroring
     * how fromJson reads them from one flat object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RejectInvitationMutation.RejectInvitationResult) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      if (value.success != null) {
        SuccessAdapter.toJson(writer, customScalarAdapters, value.success)
      }
      if (value.notFoundError != null) {
        NotFoundErrorAdapter.toJson(writer, customScalarAdapters, value.notFoundError)
      }
      if (value.rejectError != null) {
        RejectErrorAdapter.toJson(writer, customScalarAdapters, value.rejectError)
      }
    }
  }

  object SuccessAdapter : Adapter<RejectInvitationMutation.OnRejectInvitationSuccess> {
    val NAMES: List<String> = listOf("senderId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RejectInvitationMutation.OnRejectInvitationSuccess {
      var senderId: String? = null
      while (true) {
        when (reader.selectName(NAMES)) {
          // senderId is nullable, so a missing or null value leaves it null without raising an
          // error.
          0 -> senderId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RejectInvitationMutation.OnRejectInvitationSuccess(
        senderId = senderId
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RejectInvitationMutation.OnRejectInvitationSuccess) {
      writer.name("senderId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.senderId)
    }
  }

  /**
   * Reads only description. NotFoundErrorAdapter and RejectErrorAdapter share this shape and
   * differ only in the model type they build.
   */
  object NotFoundErrorAdapter : Adapter<RejectInvitationMutation.OnInvitationNotFoundError> {
    val NAMES: List<String> = listOf("description")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RejectInvitationMutation.OnInvitationNotFoundError {
      var description: String? = null
      while (true) {
        when (reader.selectName(NAMES)) {
          0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RejectInvitationMutation.OnInvitationNotFoundError(
        description = description
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RejectInvitationMutation.OnInvitationNotFoundError) {
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
  }

  object RejectErrorAdapter : Adapter<RejectInvitationMutation.OnRejectInvitationError> {
    val NAMES: List<String> = listOf("description")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RejectInvitationMutation.OnRejectInvitationError {
      var description: String? = null
      while (true) {
        when (reader.selectName(NAMES)) {
          0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RejectInvitationMutation.OnRejectInvitationError(
        description = description
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RejectInvitationMutation.OnRejectInvitationError) {
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
  }

  /**
   * Entry point for the mutation's data object, which must contain ngpFriendship_rejectInvitation.
   */
  object RejectInvitationAdapter : Adapter<RejectInvitationMutation.Data> {
    val NAMES: List<String> = listOf("ngpFriendship_rejectInvitation")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RejectInvitationMutation.Data {
      var rejectInvitation: RejectInvitationMutation.RejectInvitationResult? = null
      while (true) {
        when (reader.selectName(NAMES)) {
          // obj(true) buffers the whole result object so that ResultAdapter's rewind calls can
          // read it again.
          0 -> rejectInvitation = ResultAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws when the top-level field never appeared in the response.
      return RejectInvitationMutation.Data(
        rejectInvitation = rejectInvitation ?: missingField(reader, "ngpFriendship_rejectInvitation")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RejectInvitationMutation.Data) {
      writer.name("ngpFriendship_rejectInvitation")
      // Writing through obj(true) keeps the result wrapped in its own JSON object, matching the
      // read side.
      ResultAdapter.obj(true).toJson(writer, customScalarAdapters, value.rejectInvitation)
    }
  }
}
