/*
 * Converts the JSON response of the received friendship invitations query into RewindData objects
 * and writes them back in the same shape. CurrentPlayerFieldAdapter reads the top-level
 * ngpCurrentPlayer key through CurrentPlayerAdapter. That adapter takes __typename, then rewinds
 * so PlayerAdapter can read id and the invitation list from that same object. Each invitation goes
 * through MessageAdapter, which hands its sender to SenderAdapter; SenderAdapter rewinds before
 * each of four fragment adapters, so each one sees the whole sender object. Every adapter that
 * rewinds is reached through obj(true), which buffers the object so a rewind can restart it, and
 * writing follows the same nesting and field order.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.FriendshipInvitationsReceivedQuery as RewindData
import com.netflix.nfgsdk.internal.graphql.data.fragment.BlockFieldsAdapters as BuildImpl
import com.netflix.nfgsdk.internal.graphql.data.fragment.PresenceFragmentAdapters as ExtLogger
import com.netflix.nfgsdk.internal.graphql.data.fragment.EventAdapters as LogEventImpl
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerProfileFragmentAdapter as SendPriorityImpl

object ReceivedInvitationsResponseAdapter {
  object CurrentPlayerAdapter : Adapter<RewindData.NgpCurrentPlayer> {
    /**
     * Positions in this list are the indices selectName returns, so they must stay in step with
     * the when branches in the read method.
     */
    val RESPONSE_NAMES = listOf("__typename")

    fun writeCurrentPlayerFieldData(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RewindData.NgpCurrentPlayer,
    ) {
      // There is no beginObject here, because the obj wrapper opens the object; PlayerAdapter then
      // writes id and friendshipReceivedInvitations into it right after __typename, giving one
      // flat object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PlayerAdapter.toJson(writer, customScalarAdapters, value.onNGPCurrentPlayer)
    }

    fun readCurrentPlayerFieldData(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RewindData.NgpCurrentPlayer {
      var __typename: String? = null
      // Any selectName result other than 0 ends the loop, so this pass takes only __typename and
      // leaves the rest for PlayerAdapter.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewind relies on the buffered reader that CurrentPlayerAdapter.obj(true) supplies in
      // CurrentPlayerFieldAdapter; without it PlayerAdapter would start after the fields already
      // consumed.
      reader.rewind()
      val player = PlayerAdapter.fromJson(reader, customScalarAdapters)
      // This check runs after PlayerAdapter has read, so an object lacking both __typename and id
      // is reported as missing id; missingField throws, so __typename is non-null past this point.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return RewindData.NgpCurrentPlayer(
          __typename = __typename,
          onNGPCurrentPlayer = player
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RewindData.NgpCurrentPlayer,
    ) = writeCurrentPlayerFieldData(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RewindData.NgpCurrentPlayer = readCurrentPlayerFieldData(reader, customScalarAdapters)
  }

  object CurrentPlayerFieldAdapter : Adapter<RewindData.Data> {
    val RESPONSE_NAMES = listOf("ngpCurrentPlayer")

    fun writeCurrentPlayerFieldData(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RewindData.Data,
    ) {
      writer.name("ngpCurrentPlayer")
      // The key is always written: nullable() turns a null ngpCurrentPlayer into JSON null, and a
      // present one is written as a buffered object.
      CurrentPlayerAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpCurrentPlayer)
    }

    fun readCurrentPlayerFieldData(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RewindData.Data {
      // Stays null both when the key is absent and when it holds JSON null, since no missingField
      // check follows; an empty object and {"ngpCurrentPlayer": null} both give Data with null.
      var currentPlayer: RewindData.NgpCurrentPlayer? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> currentPlayer = CurrentPlayerAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RewindData.Data(
          ngpCurrentPlayer = currentPlayer
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RewindData.Data,
    ) = writeCurrentPlayerFieldData(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RewindData.Data = readCurrentPlayerFieldData(reader, customScalarAdapters)
  }

  object PlayerAdapter : Adapter<RewindData.OnNGPCurrentPlayer> {
    val RESPONSE_NAMES = listOf("id", "friendshipReceivedInvitations")

    fun writeCurrentPlayerFieldData(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RewindData.OnNGPCurrentPlayer,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("friendshipReceivedInvitations")
      // Each invitation is written as its own object inside a JSON array; plain obj() without
      // buffering is enough here because MessageAdapter never rewinds.
      MessageAdapter.obj().list().toJson(writer, customScalarAdapters, value.friendshipReceivedInvitations)
    }

    fun readCurrentPlayerFieldData(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RewindData.OnNGPCurrentPlayer {
      var id: String? = null
      // An empty array gives an empty list and passes the check below; only an absent key leaves
      // this null and fails.
      var friendshipReceivedInvitations: List<RewindData.FriendshipReceivedInvitation>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> friendshipReceivedInvitations = MessageAdapter.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both checks throw through missingField, so the constructor receives a non-null id and a
      // non-null list.
      if (id == null) {
        missingField(reader, "id")
      }
      if (friendshipReceivedInvitations == null) {
        missingField(reader, "friendshipReceivedInvitations")
      }
      return RewindData.OnNGPCurrentPlayer(
          id = id,
          friendshipReceivedInvitations = friendshipReceivedInvitations
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RewindData.OnNGPCurrentPlayer,
    ) = writeCurrentPlayerFieldData(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RewindData.OnNGPCurrentPlayer =
        readCurrentPlayerFieldData(reader, customScalarAdapters)
  }

  object MessageAdapter : Adapter<RewindData.FriendshipReceivedInvitation> {
    val RESPONSE_NAMES = listOf("createdAt", "readAt", "sender")

    fun writeCurrentPlayerFieldData(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RewindData.FriendshipReceivedInvitation,
    ) {
      writer.name("createdAt")
      // createdAt goes through AnyAdapter and readAt through NullableAnyAdapter, so only readAt
      // may be written as JSON null.
      AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("readAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.readAt)
      writer.name("sender")
      // Sender is buffered because SenderAdapter rewinds the reader once per fragment.
      SenderAdapter.obj(true).toJson(writer, customScalarAdapters, value.sender)
    }

    fun readCurrentPlayerFieldData(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RewindData.FriendshipReceivedInvitation {
      var createdAt: Any? = null
      var readAt: Any? = null
      var sender: RewindData.Sender? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> readAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> sender = SenderAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // createdAt and sender are required, while readAt has no check; an invitation with createdAt
      // and sender but no readAt key reads with readAt = null.
      if (createdAt == null) {
        missingField(reader, "createdAt")
      }
      if (sender == null) {
        missingField(reader, "sender")
      }
      return RewindData.FriendshipReceivedInvitation(
          createdAt = createdAt,
          readAt = readAt,
          sender = sender
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RewindData.FriendshipReceivedInvitation,
    ) = writeCurrentPlayerFieldData(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RewindData.FriendshipReceivedInvitation =
        readCurrentPlayerFieldData(reader, customScalarAdapters)
  }

  object SenderAdapter : Adapter<RewindData.Sender> {
    val RESPONSE_NAMES = listOf("__typename")

    fun writeCurrentPlayerFieldData(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RewindData.Sender,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The four fragment adapters add their fields directly after __typename in the same object,
      // with no key of their own, in the same order the read method collects them.
      SendPriorityImpl.PlayerProfileAdapter.toJson(writer, customScalarAdapters, value.playerFields)
      ExtLogger.PresenceAdapter.toJson(writer, customScalarAdapters, value.presenceFields)
      LogEventImpl.SocialEvidenceAdapter.toJson(writer, customScalarAdapters, value.socialEvidenceFields)
      BuildImpl.BlockFieldsAdapter.toJson(writer, customScalarAdapters, value.blockFields)
    }

    fun readCurrentPlayerFieldData(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RewindData.Sender {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each fragment is read again from the start of the same object
      reader.rewind()
      val sendPriority = SendPriorityImpl.PlayerProfileAdapter.fromJson(reader, customScalarAdapters)
      reader.rewind()
      val canSendEvent = ExtLogger.PresenceAdapter.fromJson(reader, customScalarAdapters)
      reader.rewind()
      val logEvent = LogEventImpl.SocialEvidenceAdapter.fromJson(reader, customScalarAdapters)
      reader.rewind()
      val build = BuildImpl.BlockFieldsAdapter.fromJson(reader, customScalarAdapters)
      // The __typename check comes after all four fragment reads, so an error raised inside a
      // fragment adapter surfaces before a missing __typename does.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return RewindData.Sender(
          __typename = __typename,
          playerFields = sendPriority,
          presenceFields = canSendEvent,
          socialEvidenceFields = logEvent,
          blockFields = build
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RewindData.Sender,
    ) = writeCurrentPlayerFieldData(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RewindData.Sender =
        readCurrentPlayerFieldData(reader, customScalarAdapters)
  }
}
