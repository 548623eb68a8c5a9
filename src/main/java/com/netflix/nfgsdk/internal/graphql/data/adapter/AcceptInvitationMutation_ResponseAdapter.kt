/*
 * Converts the JSON response of the friendship accept-invitation mutation to and from its Kotlin
 * model. The root adapter reads the single root field and hands its object to ResultAdapter.
 * ResultAdapter first reads __typename, then rewinds the buffered object and lets the fragment
 * adapter whose type matches read it again. Each fragment adapter reads or writes one nullable
 * string and writes no braces of its own, so its field lands inside the object that the obj
 * wrapper opens. Writing follows the same path in reverse: __typename first, then the fields of
 * whichever fragment is set.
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
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipAcceptInvitationMutation as AcceptInvitationMutation

object AcceptInvitationMutation_ResponseAdapter {
    /**
     * Maps the root data object; the root field is required, so a response without it fails
     * instead of giving a Data with a null result.
     */
    object AcceptInvitationAdapter : Adapter<AcceptInvitationMutation.Data> {
        val RESPONSE_NAMES = listOf("ngpFriendship_acceptInvitation")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AcceptInvitationMutation.Data {
          // Stays null until the root field is read; the name is kept as it stands.
          var metric: AcceptInvitationMutation.NgpFriendship_acceptInvitation? = null
          // Repeats until selectName gives no listed name, which ends this adapter's pass over the
          // object's fields.
          loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              // obj(true) buffers the nested object in memory, which is what lets ResultAdapter
              // call rewind and read the object once per matching fragment.
              0 -> metric = ResultAdapter.obj(true).fromJson(reader, customScalarAdapters)
              else -> break@loop
            }
          }

          // If the field never appeared, missingField raises an error naming it rather than
          // returning a partial Data.
          return AcceptInvitationMutation.Data(
              ngpFriendship_acceptInvitation = metric ?: missingField(reader, "ngpFriendship_acceptInvitation")
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AcceptInvitationMutation.Data) {
          writer.name("ngpFriendship_acceptInvitation")
          // Uses the same obj(true) wrapper as fromJson, which writes the braces that
          // ResultAdapter never writes itself.
          ResultAdapter.obj(true).toJson(writer, customScalarAdapters, value.ngpFriendship_acceptInvitation)
        }
    }

    /**
     * Reads a result whose __typename decides which of five fragment models is filled; the others
     * stay null.
     */
    object ResultAdapter : Adapter<AcceptInvitationMutation.NgpFriendship_acceptInvitation> {
        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AcceptInvitationMutation.NgpFriendship_acceptInvitation {
          var typename: String? = null
          // Only __typename is listed, so this first pass takes just that name, and the fragment
          // fields are read later after a rewind.
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // Every branch below depends on __typename, so a missing one is fatal here; a JSON null
          // would already fail in StringAdapter, which does not accept null.
          if (typename == null) throw IllegalStateException("__typename was not found")

          // Each inline fragment that matches the typename reads the object again from its start.
          var onNGPFriendship_AcceptInvitationSuccess: AcceptInvitationMutation.OnNGPFriendship_AcceptInvitationSuccess? = null
          // Each check passes only when typename is one of its listed possible types, and each
          // check lists a different single name, so at most one branch runs. For example, typename
          // "NGPFriendship_InvitationNotFoundError" fills only the not-found model and leaves the
          // other four null.
          if (possibleTypes("NGPFriendship_AcceptInvitationSuccess").evaluate(
                  customScalarAdapters.falseVariables,
                  typename,
                  customScalarAdapters.deferredFragmentIdentifiers,
                  null
              )
          ) {
            // Without the rewind the reader would stay past the fields of the first pass, and the
            // fragment adapter would not see the object from its start.
            reader.rewind()
            onNGPFriendship_AcceptInvitationSuccess = AcceptInvitationSuccessAdapter.fromJson(reader, customScalarAdapters)
          }

          var onNGPFriendship_InvitationNotFoundError: AcceptInvitationMutation.OnNGPFriendship_InvitationNotFoundError? = null
          if (possibleTypes("NGPFriendship_InvitationNotFoundError").evaluate(
                  customScalarAdapters.falseVariables,
                  typename,
                  customScalarAdapters.deferredFragmentIdentifiers,
                  null
              )
          ) {
            reader.rewind()
            onNGPFriendship_InvitationNotFoundError = InvitationNotFoundErrorAdapter.fromJson(reader, customScalarAdapters)
          }

          var onNGPFriendship_AcceptInvitationError: AcceptInvitationMutation.OnNGPFriendship_AcceptInvitationError? = null
          if (possibleTypes("NGPFriendship_AcceptInvitationError").evaluate(
                  customScalarAdapters.falseVariables,
                  typename,
                  customScalarAdapters.deferredFragmentIdentifiers,
                  null
              )
          ) {
            reader.rewind()
            onNGPFriendship_AcceptInvitationError = AcceptInvitationErrorAdapter.fromJson(reader, customScalarAdapters)
          }

          var onNGPFriendship_CurrentPlayerFriendshipLimitError: AcceptInvitationMutation.OnNGPFriendship_CurrentPlayerFriendshipLimitError? = null
          if (possibleTypes("NGPFriendship_CurrentPlayerFriendshipLimitError").evaluate(
                  customScalarAdapters.falseVariables,
                  typename,
                  customScalarAdapters.deferredFragmentIdentifiers,
                  null
              )
          ) {
            reader.rewind()
            onNGPFriendship_CurrentPlayerFriendshipLimitError = CurrentPlayerLimitErrorAdapter.fromJson(reader, customScalarAdapters)
          }

          var onNGPFriendship_AssociatedPlayerFriendshipLimitError: AcceptInvitationMutation.OnNGPFriendship_AssociatedPlayerFriendshipLimitError? = null
          if (possibleTypes("NGPFriendship_AssociatedPlayerFriendshipLimitError").evaluate(
                  customScalarAdapters.falseVariables,
                  typename,
                  customScalarAdapters.deferredFragmentIdentifiers,
                  null
              )
          ) {
            reader.rewind()
            onNGPFriendship_AssociatedPlayerFriendshipLimitError = AssociatedPlayerLimitErrorAdapter.fromJson(reader, customScalarAdapters)
          }

          // An unrecognised typename still produces a result, with __typename set and all five
          // fragment fields null.
          return AcceptInvitationMutation.NgpFriendship_acceptInvitation(
              __typename = typename,
              onNGPFriendship_AcceptInvitationSuccess = onNGPFriendship_AcceptInvitationSuccess,
              onNGPFriendship_InvitationNotFoundError = onNGPFriendship_InvitationNotFoundError,
              onNGPFriendship_AcceptInvitationError = onNGPFriendship_AcceptInvitationError,
              onNGPFriendship_CurrentPlayerFriendshipLimitError = onNGPFriendship_CurrentPlayerFriendshipLimitError,
              onNGPFriendship_AssociatedPlayerFriendshipLimitError = onNGPFriendship_AssociatedPlayerFriendshipLimitError
          )
        }

        /**
         * No beginObject or endObject here; the obj wrapper around this adapter supplies them, and
         * the fragment fields below are written into that same object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AcceptInvitationMutation.NgpFriendship_acceptInvitation) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          // Fragments are written in this fixed order, each only when set; a value built by
          // fromJson has at most one of them set.
          value.onNGPFriendship_AcceptInvitationSuccess?.let { AcceptInvitationSuccessAdapter.toJson(writer, customScalarAdapters, it) }
          value.onNGPFriendship_InvitationNotFoundError?.let { InvitationNotFoundErrorAdapter.toJson(writer, customScalarAdapters, it) }
          value.onNGPFriendship_AcceptInvitationError?.let { AcceptInvitationErrorAdapter.toJson(writer, customScalarAdapters, it) }
          value.onNGPFriendship_CurrentPlayerFriendshipLimitError?.let { CurrentPlayerLimitErrorAdapter.toJson(writer, customScalarAdapters, it) }
          value.onNGPFriendship_AssociatedPlayerFriendshipLimitError?.let { AssociatedPlayerLimitErrorAdapter.toJson(writer, customScalarAdapters, it) }
        }
    }

    /**
     * Model for the generic accept error; description is nullable, so a missing or null field
     * leaves it null and no missingField check applies.
     */
    object AcceptInvitationErrorAdapter : Adapter<AcceptInvitationMutation.OnNGPFriendship_AcceptInvitationError> {
        val RESPONSE_NAMES = listOf("description")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AcceptInvitationMutation.OnNGPFriendship_AcceptInvitationError {
          var description: String? = null
          // Unlike the root adapter, reaching the end of the object without a description is not
          // an error.
          loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              else -> break@loop
            }
          }

          return AcceptInvitationMutation.OnNGPFriendship_AcceptInvitationError(
              description = description
          )
        }

        /**
         * Writes only a name and a value, with no braces; in this file it is called only from
         * ResultAdapter.toJson, which is already inside an object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AcceptInvitationMutation.OnNGPFriendship_AcceptInvitationError) {
          writer.name("description")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        }
    }

    /**
     * Success fragment carrying senderId, which may be null when reading and when writing.
     */
    object AcceptInvitationSuccessAdapter : Adapter<AcceptInvitationMutation.OnNGPFriendship_AcceptInvitationSuccess> {
        val RESPONSE_NAMES = listOf("senderId")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AcceptInvitationMutation.OnNGPFriendship_AcceptInvitationSuccess {
          var senderId: String? = null
          loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              // A JSON null and an absent senderId both give a null senderId.
              0 -> senderId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              else -> break@loop
            }
          }

          return AcceptInvitationMutation.OnNGPFriendship_AcceptInvitationSuccess(
              senderId = senderId
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AcceptInvitationMutation.OnNGPFriendship_AcceptInvitationSuccess) {
          writer.name("senderId")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.senderId)
        }
    }

    /**
     * Same description-only shape as AcceptInvitationErrorAdapter, mapping the
     * InvitationNotFoundError model; only the model type differs.
     */
    object InvitationNotFoundErrorAdapter : Adapter<AcceptInvitationMutation.OnNGPFriendship_InvitationNotFoundError> {
        val RESPONSE_NAMES = listOf("description")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AcceptInvitationMutation.OnNGPFriendship_InvitationNotFoundError {
          var description: String? = null
          loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              else -> break@loop
            }
          }

          return AcceptInvitationMutation.OnNGPFriendship_InvitationNotFoundError(
              description = description
          )
        }

        /**
         * Like the other fragment adapters, adds its field to the object opened around
         * ResultAdapter.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AcceptInvitationMutation.OnNGPFriendship_InvitationNotFoundError) {
          writer.name("description")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        }
    }

    /**
     * Same description-only shape again, mapping the CurrentPlayerFriendshipLimitError model.
     */
    object CurrentPlayerLimitErrorAdapter : Adapter<AcceptInvitationMutation.OnNGPFriendship_CurrentPlayerFriendshipLimitError> {
        val RESPONSE_NAMES = listOf("description")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AcceptInvitationMutation.OnNGPFriendship_CurrentPlayerFriendshipLimitError {
          var description: String? = null
          loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              else -> break@loop
            }
          }

          return AcceptInvitationMutation.OnNGPFriendship_CurrentPlayerFriendshipLimitError(
              description = description
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AcceptInvitationMutation.OnNGPFriendship_CurrentPlayerFriendshipLimitError) {
          writer.name("description")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        }
    }

    /**
     * Same description-only shape again, mapping the AssociatedPlayerFriendshipLimitError model.
     */
    object AssociatedPlayerLimitErrorAdapter : Adapter<AcceptInvitationMutation.OnNGPFriendship_AssociatedPlayerFriendshipLimitError> {
        val RESPONSE_NAMES = listOf("description")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AcceptInvitationMutation.OnNGPFriendship_AssociatedPlayerFriendshipLimitError {
          var description: String? = null
          loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              else -> break@loop
            }
          }

          return AcceptInvitationMutation.OnNGPFriendship_AssociatedPlayerFriendshipLimitError(
              description = description
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AcceptInvitationMutation.OnNGPFriendship_AssociatedPlayerFriendshipLimitError) {
          writer.name("description")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        }
    }
}
