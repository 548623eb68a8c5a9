/*
 * Converts the ngpplayer_claimGuest answer between JSON and NgpPlayerClaimGuestMutation values.
 * Data reads the nullable root field. ClaimGuest reads __typename, tests it against each of five
 * outcome types, and reads message only for a type that matches. Writing puts __typename first,
 * then the message of whichever branch is set.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.NgpPlayerClaimGuestMutation

/**
 * Response adapters of the ngpplayer_claimGuest mutation. Each outcome is an inline fragment that
 * shares the object of its __typename and holds one message, so the buffered object is read again
 * after a rewind for the branch that __typename names.
 */
object NgpPlayerClaimGuestMutation_ResponseAdapter {
  object Data : Adapter<NgpPlayerClaimGuestMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("ngpplayer_claimGuest")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpPlayerClaimGuestMutation.Data {
      var claimGuest: NgpPlayerClaimGuestMutation.ClaimGuest? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the outcome so ClaimGuest can rewind it; a null or absent field
          // gives a null outcome.
          0 -> claimGuest = ClaimGuest.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return NgpPlayerClaimGuestMutation.Data(claimGuest)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpPlayerClaimGuestMutation.Data) {
      writer.name("ngpplayer_claimGuest")
      ClaimGuest.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpplayer_claimGuest)
    }
  }

  object ClaimGuest : Adapter<NgpPlayerClaimGuestMutation.ClaimGuest> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")
    private val MESSAGE: List<String> = listOf("message")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpPlayerClaimGuestMutation.ClaimGuest {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // checkNotNull throws IllegalStateException when the object has no __typename.
      val typename: String = checkNotNull(__typename) { "__typename was not found" }
      // Called once for each type. A non-matching type returns null without touching the reader,
      // while a matching one rewinds and reads message, which must be present. For example,
      // typename "NGPPlayer_GuestPlayerNotFound" rewinds only in the second call and gives
      // OnGuestPlayerNotFound with its message.
      val message = { type: String ->
        if (possibleTypes(type).evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
          reader.rewind()
          var message: String? = null
          while (true) {
            when (reader.selectName(MESSAGE)) {
              0 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          message ?: missingField(reader, "message")
        } else {
          null
        }
      }
      // The five calls run in argument order; a typename outside them gives an outcome with every
      // branch null.
      return NgpPlayerClaimGuestMutation.ClaimGuest(
        typename,
        message("NGPPlayer_ClaimGuestSuccess")?.let { NgpPlayerClaimGuestMutation.OnClaimGuestSuccess(it) },
        message("NGPPlayer_GuestPlayerNotFound")?.let { NgpPlayerClaimGuestMutation.OnGuestPlayerNotFound(it) },
        message("NGPPlayer_GuestPlayerIsRegisteredMember")?.let { NgpPlayerClaimGuestMutation.OnGuestPlayerIsRegisteredMember(it) },
        message("NGPPlayer_CurrentPlayerIsAGuestError")?.let { NgpPlayerClaimGuestMutation.OnCurrentPlayerIsAGuestError(it) },
        message("NGPPlayer_ClaimGuestError")?.let { NgpPlayerClaimGuestMutation.OnClaimGuestError(it) },
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpPlayerClaimGuestMutation.ClaimGuest) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Takes the first non-null message in this order; when no branch is set, no message key is
      // written.
      val message = value.onClaimGuestSuccess?.message ?: value.onGuestPlayerNotFound?.message
        ?: value.onGuestPlayerIsRegisteredMember?.message ?: value.onCurrentPlayerIsAGuestError?.message
        ?: value.onClaimGuestError?.message
      if (message != null) {
        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, message)
      }
    }
  }
}
