package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.SentInvitationsQuery.CreatedAtReceiver
import com.netflix.nfgsdk.internal.graphql.data.SentInvitationsQuery.Data
import com.netflix.nfgsdk.internal.graphql.data.SentInvitationsQuery.IdInvitations
import com.netflix.nfgsdk.internal.graphql.data.SentInvitationsQuery.NgpCurrentPlayer
import com.netflix.nfgsdk.internal.graphql.data.SentInvitationsQuery.TypedValue

/**
 * Adapters for SentInvitationsQuery. Readers that call rewind rely on their callers wrapping them
 * with obj(true).
 */
object LeaderboardAdapters {
    object CurrentPlayerAdapter : Adapter<Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
          return readCurrentPlayer(reader, customScalarAdapters)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Data
        ) {
          writeCurrentPlayer(writer, customScalarAdapters, value)
        }

        val RESPONSE_NAMES: List<String> = listOf(
          "ngpCurrentPlayer"
        )

        fun readCurrentPlayer(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
          var ngpCurrentPlayer: NgpCurrentPlayer? = null

          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              // obj(true) buffers ngpCurrentPlayer because PlayerAdapter rewinds after reading
              // __typename. An absent key or a JSON null gives Data(null).
              0 -> ngpCurrentPlayer = PlayerAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          return Data(
            ngpCurrentPlayer
          )
        }

        fun writeCurrentPlayer(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: Data
        ) {
          writer.name("ngpCurrentPlayer")
          // The key is always written, as JSON null when ngpCurrentPlayer is null.
          PlayerAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpCurrentPlayer)
        }
      }

    object PlayerAdapter : Adapter<NgpCurrentPlayer> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            NgpCurrentPlayer {
          return readPlayer(reader, customScalarAdapters)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpCurrentPlayer
        ) {
          writePlayer(writer, customScalarAdapters, value)
        }

        val RESPONSE_NAMES: List<String> = listOf(
          "__typename"
        )

        fun readPlayer(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpCurrentPlayer {
          var __typename: String? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // Rewind so the remaining fields are read from the same object
          reader.rewind()
          // After the rewind, id and friendshipSentInvitations are found wherever they sit
          // relative to __typename.
          val getId = IdInvitationsAdapter.readIdInvitations(reader, customScalarAdapters)
          // A missing __typename is only reported here, after the rest of the object has already
          // been read.
          return NgpCurrentPlayer(
            __typename ?: missingField(reader, "__typename"),
            getId
          )
        }

        fun writePlayer(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: NgpCurrentPlayer
        ) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          // id and friendshipSentInvitations are written into the same object as __typename, not
          // nested, which matches readPlayer.
          IdInvitationsAdapter.writeIdInvitations(writer, customScalarAdapters, value.idInvitations)
        }
      }

    object IdInvitationsAdapter : Adapter<IdInvitations> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            IdInvitations {
          return readIdInvitations(reader, customScalarAdapters)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: IdInvitations
        ) {
          writeIdInvitations(writer, customScalarAdapters, value)
        }

        val RESPONSE_NAMES: List<String> = listOf(
          "id",
          "friendshipSentInvitations"
        )

        fun readIdInvitations(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            IdInvitations {
          var id: String? = null
          var friendshipSentInvitations: List<CreatedAtReceiver>? = null

          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
              // Neither the list nor its items are nullable, and an empty list is accepted. Items
              // use the unbuffered obj() because CreatedAtReceiverAdapter never rewinds, while its
              // receiver gets its own buffering.
              1 -> friendshipSentInvitations = CreatedAtReceiverAdapter.obj().list().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          // Both fields are required, and missingField throws naming whichever one is absent.
          return IdInvitations(
            id ?: missingField(reader, "id"),
            friendshipSentInvitations ?: missingField(reader,
                "friendshipSentInvitations")
          )
        }

        fun writeIdInvitations(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: IdInvitations
        ) {
          writer.name("id")
          StringAdapter.toJson(writer, customScalarAdapters, value.id)

          writer.name("friendshipSentInvitations")
          CreatedAtReceiverAdapter.obj().list().toJson(writer,
              customScalarAdapters, value.friendshipSentInvitations)
        }
      }

    object CreatedAtReceiverAdapter : Adapter<CreatedAtReceiver> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            CreatedAtReceiver {
          return readCreatedAtReceiver(reader, customScalarAdapters)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CreatedAtReceiver
        ) {
          writeCreatedAtReceiver(writer, customScalarAdapters, value)
        }

        val RESPONSE_NAMES: List<String> = listOf(
          "createdAt",
          "receiver"
        )

        fun readCreatedAtReceiver(reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters): CreatedAtReceiver {
          var createdAt: Any? = null
          var receiver: TypedValue? = null

          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              // AnyAdapter reads createdAt as an untyped JSON value, so its Kotlin type follows
              // whatever JSON value the response carries.
              0 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
              // receiver is buffered because TypedValueAdapter rewinds it. There is no nullable()
              // wrapper here, unlike the other object fields.
              1 -> receiver = TypedValueAdapter.obj(true).fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          // Both fields are required, and missingField throws naming whichever one is absent.
          return CreatedAtReceiver(
            createdAt ?: missingField(reader, "createdAt"),
            receiver ?: missingField(reader, "receiver")
          )
        }

        fun writeCreatedAtReceiver(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: CreatedAtReceiver
        ) {
          writer.name("createdAt")
          AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)

          writer.name("receiver")
          TypedValueAdapter.obj(true).toJson(writer, customScalarAdapters, value.receiver)
        }
      }

    object TypedValueAdapter : Adapter<TypedValue> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            TypedValue {
          return readTypedValue(reader, customScalarAdapters)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: TypedValue
        ) {
          writeTypedValue(writer, customScalarAdapters, value)
        }

        val RESPONSE_NAMES: List<String> = listOf(
          "__typename"
        )

        fun readTypedValue(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            TypedValue {
          var __typename: String? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // Rewind so the fragment fields are read from the same object
          reader.rewind()
          // After the rewind, the fragment reader sees every key of the receiver object.
          val receiverFragment =
              com.netflix.nfgsdk.internal.graphql.data.fragment.ReceiverFragmentAdapters.ReceiverFragmentAdapter.readReceiverFragment(reader, customScalarAdapters)
          return TypedValue(
            __typename ?: missingField(reader, "__typename"),
            receiverFragment
          )
        }

        fun writeTypedValue(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: TypedValue
        ) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          // The fragment fields are merged into the receiver object rather than nested under a
          // key.
          com.netflix.nfgsdk.internal.graphql.data.fragment.ReceiverFragmentAdapters.ReceiverFragmentAdapter.writeReceiverFragment(writer, customScalarAdapters, value.receiverFragment)
        }
      }
}
