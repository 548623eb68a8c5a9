/*
 * Converts the friendships query response between JSON and its Kotlin model in both directions.
 * DataAdapter hands the top-level object to NgpCurrentPlayerAdapter. That adapter reads
 * __typename, then passes the same object to PlayerFriendshipsAdapter for id and the friendships
 * list. Each list entry goes through FriendshipAdapter, and each entry's player goes through
 * PlayerAdapter, which splits the player object across two fragment adapters. Adapters that rewind
 * their object are wrapped with obj(true), so the object is buffered and can be read more than
 * once.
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
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipFriendsQuery as CurrentPlayerFriendships
import com.netflix.nfgsdk.internal.graphql.data.fragment.PresenceFragmentAdapters as PlayerDetailsAdapters
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerProfileFragmentAdapter as PlayerFieldsAdapters

object CurrentPlayerFriendshipsAdapters {
    object DataAdapter : Adapter<CurrentPlayerFriendships.Data> {
        /**
         * The index of a name in this list is what selectName returns, so the when branches below
         * must follow this order.
         */
        val RESPONSE_NAMES = listOf(
            "ngpCurrentPlayer",
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentPlayerFriendships.Data {
            var ngpCurrentPlayer: CurrentPlayerFriendships.NgpCurrentPlayer? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the object so NgpCurrentPlayerAdapter can rewind it, and
                    // nullable() turns a JSON null into a null field instead of an error.
                    0 -> ngpCurrentPlayer = NgpCurrentPlayerAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // There is no required-field check here, so if ngpCurrentPlayer is absent or null,
            // Data holds null.
            return CurrentPlayerFriendships.Data(
               ngpCurrentPlayer = ngpCurrentPlayer
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentPlayerFriendships.Data) {
            writer.name("ngpCurrentPlayer")
            // nullable() writes a JSON null when the player is null.
            NgpCurrentPlayerAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpCurrentPlayer)
        }
    }

    object NgpCurrentPlayerAdapter : Adapter<CurrentPlayerFriendships.NgpCurrentPlayer> {
        val RESPONSE_NAMES = listOf(
            "__typename",
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentPlayerFriendships.NgpCurrentPlayer {
            var __typename: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Only __typename is taken in this pass, and any index other than 0 ends the
                    // loop.
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The remaining fields are read from the same object again
            reader.rewind()
            // PlayerFriendshipsAdapter reads id and friendships from the start of the buffered
            // object. For {"__typename":"P","id":"7","friendships":[]} the result is
            // NgpCurrentPlayer("P", OnNGPCurrentPlayer("7", [])). Without the rewind the reader
            // would already be past those keys.
            val playerFriendships = PlayerFriendshipsAdapter.fromJson(reader, customScalarAdapters)

            // This check runs only after both passes, so a missing __typename fails after the
            // fragment fields have already been parsed.
            if (__typename == null) missingField(reader, "__typename")

            return CurrentPlayerFriendships.NgpCurrentPlayer(__typename, playerFriendships)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentPlayerFriendships.NgpCurrentPlayer) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Writes id and friendships into the same JSON object as __typename, with no field
            // name of their own, matching how fromJson reads them from that object.
            PlayerFriendshipsAdapter.toJson(writer, customScalarAdapters, value.onNGPCurrentPlayer)
        }
    }

    object PlayerFriendshipsAdapter : Adapter<CurrentPlayerFriendships.OnNGPCurrentPlayer> {
        val RESPONSE_NAMES = listOf(
            "id",
            "friendships",
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentPlayerFriendships.OnNGPCurrentPlayer {
            var id: String? = null
            var friendships: List<CurrentPlayerFriendships.Friendship>? = null

            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // List elements are unbuffered objects, since FriendshipAdapter reads each one
                    // in a single pass without rewinding.
                    1 -> friendships = FriendshipAdapter.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // Both fields are required and an absent key fails through missingField, while
            // friendships may still be an empty list.
            if (id == null) missingField(reader, "id")
            if (friendships == null) missingField(reader, "friendships")

            return CurrentPlayerFriendships.OnNGPCurrentPlayer(
                id = id,
                friendships = friendships
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentPlayerFriendships.OnNGPCurrentPlayer) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("friendships")
            FriendshipAdapter.obj().list().toJson(writer, customScalarAdapters, value.friendships)
        }
    }

    object FriendshipAdapter : Adapter<CurrentPlayerFriendships.Friendship> {
        val RESPONSE_NAMES = listOf(
            "createdAt",
            "readAt",
            "player",
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentPlayerFriendships.Friendship {
            var createdAt: kotlin.Any? = null
            var readAt: kotlin.Any? = null
            var player: CurrentPlayerFriendships.Player? = null

            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // createdAt goes through AnyAdapter and is required. readAt goes through
                    // NullableAnyAdapter, so it may be JSON null or absent and then stays null.
                    0 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
                    1 -> readAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                    // Buffered with obj(true) because PlayerAdapter rewinds the player object for
                    // its fragments.
                    2 -> player = PlayerAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // readAt has no check, so only createdAt and player are required in each friendship.
            if (createdAt == null) missingField(reader, "createdAt")
            if (player == null) missingField(reader, "player")

            return CurrentPlayerFriendships.Friendship(
                createdAt = createdAt,
                readAt = readAt,
                player = player
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentPlayerFriendships.Friendship) {
            writer.name("createdAt")
            AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
            writer.name("readAt")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, value.readAt)
            writer.name("player")
            PlayerAdapter.obj(true).toJson(writer, customScalarAdapters, value.player)
        }
    }

    object PlayerAdapter : Adapter<CurrentPlayerFriendships.Player> {
        val RESPONSE_NAMES = listOf(
            "__typename",
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentPlayerFriendships.Player {
            var __typename: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Each fragment reads the same object again from the start
            reader.rewind()
            // Both fragment adapters read the whole player object, each after its own rewind.
            // Dropping either rewind would start that fragment at the end of the object.
            val playerFields = PlayerFieldsAdapters.PlayerProfileAdapter.fromJson(reader, customScalarAdapters)
            reader.rewind()
            val playerDetails = PlayerDetailsAdapters.PresenceAdapter.fromJson(reader, customScalarAdapters)

            if (__typename == null) missingField(reader, "__typename")

            return CurrentPlayerFriendships.Player(__typename, playerFields, playerDetails)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentPlayerFriendships.Player) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            PlayerFieldsAdapters.PlayerProfileAdapter.toJson(writer, customScalarAdapters, value.playerFields)
            // Fragment fields are written into the same player object after __typename, in the
            // order fromJson reads them.
            PlayerDetailsAdapters.PresenceAdapter.toJson(writer, customScalarAdapters, value.presenceFields)
        }
    }
}
