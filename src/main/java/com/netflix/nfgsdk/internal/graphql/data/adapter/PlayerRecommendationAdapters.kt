/*
 * Converts the recommended-friends query response between JSON and its generated data classes.
 * Reading goes down from CurrentPlayerAdapter to RecommendationNodeAdapter, then
 * RecommendationSetAdapter, then a list of PlayerRecommendationAdapter entries, each holding a
 * player read by PlayerInfoAdapter. Writing follows the same path. The node and player adapters
 * read __typename first, then rewind so that further adapters can read the same JSON object. They
 * are therefore wrapped with obj(true), which gives them a buffered reader that can rewind. Each
 * required field that is absent leads to missingField.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipRecommendedFriendsQuery.Data as CurrentPlayer
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipRecommendedFriendsQuery.Player as PlayerInfo
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipRecommendedFriendsQuery.FriendshipRecommendation as PlayerRecommendation
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipRecommendedFriendsQuery.NgpCurrentPlayer as RecommendationNode
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipRecommendedFriendsQuery.OnNGPCurrentPlayer as RecommendationSet
import com.netflix.nfgsdk.internal.graphql.data.fragment.BlockFieldsAdapters.BlockFieldsAdapter as BuildAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.PresenceFragmentAdapters.PresenceAdapter as CanSendEventAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.EventAdapters.SocialEvidenceAdapter as LogEventAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerProfileFragmentAdapter.PlayerProfileAdapter as SendPriorityAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.RecommendationReason
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.RecommendationReasonAdapter

object PlayerRecommendationAdapters {
    object CurrentPlayerAdapter : Adapter<CurrentPlayer> {
        @JvmField
        val fieldNames: List<String> = listOf("ngpCurrentPlayer")

        override fun fromJson(
            reader: JsonReader,
            adapters: CustomScalarAdapters
        ) : CurrentPlayer {
            // Stays null if the field is absent or JSON null. The data object is still built in
            // that case, unlike the required fields below that go through missingField.
            var ngpCurrentPlayer: RecommendationNode? = null
            while (true) {
                // selectName returns the index of the matched name in fieldNames, and any other
                // result ends the loop.
                when (reader.selectName(fieldNames)) {
                    // obj(true) buffers the nested object, which RecommendationNodeAdapter needs
                    // because it calls rewind().
                    0 -> ngpCurrentPlayer = RecommendationNodeAdapter.obj(true).nullable().fromJson(reader, adapters)
                    else -> break
                }
            }
            return CurrentPlayer(ngpCurrentPlayer)
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: CurrentPlayer
        ) {
            writer.name("ngpCurrentPlayer")
            // nullable() writes JSON null when ngpCurrentPlayer is null rather than calling the
            // node adapter.
            RecommendationNodeAdapter.obj(true).nullable().toJson(writer, adapters, value.ngpCurrentPlayer)
        }
    }

    object RecommendationNodeAdapter : Adapter<RecommendationNode> {
        @JvmField
        val fieldNames: List<String> = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            adapters: CustomScalarAdapters
        ) : RecommendationNode {
            var typename: String? = null
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, adapters)
                    else -> break
                }
            }
            // The remaining fields are read from the same object again
            reader.rewind()
            // No obj() wrapper here, because RecommendationSetAdapter reads id and
            // friendshipRecommendations as fields of this same object.
            val recommendations = RecommendationSetAdapter.fromJson(reader, adapters)
            // missingField throws, so a node without __typename fails the parse even though its
            // other fields were already read.
            return RecommendationNode(typename ?: missingField(reader, "__typename"), recommendations)
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: RecommendationNode
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, adapters, value.__typename)
            // Written with no name or object of its own, so id and friendshipRecommendations end
            // up beside __typename in the object that obj(true) opened.
            RecommendationSetAdapter.toJson(writer, adapters, value.onNGPCurrentPlayer)
        }
    }

    object RecommendationSetAdapter : Adapter<RecommendationSet> {
        @JvmField
        val fieldNames: List<String> = listOf("id", "friendshipRecommendations")

        override fun fromJson(
            reader: JsonReader,
            adapters: CustomScalarAdapters
        ) : RecommendationSet {
            var id: String? = null
            var recommendations: List<PlayerRecommendation>? = null
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> id = StringAdapter.fromJson(reader, adapters)

                    // list() reads a JSON array element by element, so an empty array gives an
                    // empty list rather than a missing field. For example,
                    // {"id":"a","friendshipRecommendations":[]} yields RecommendationSet("a",
                    // emptyList()).
                    1 -> recommendations = PlayerRecommendationAdapter.obj().list().fromJson(reader, adapters)

                    else -> break
                }
            }

            // Both fields are required, so either one being absent throws through missingField.
            return RecommendationSet(
                id ?: missingField(reader, "id"),
                recommendations ?: missingField(reader, "friendshipRecommendations")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: RecommendationSet
        ) {
            writer.name("id")
            StringAdapter.toJson(writer, adapters, value.id)
            writer.name("friendshipRecommendations")
            // Written as a JSON array with one object per recommendation, in list order.
            PlayerRecommendationAdapter.obj().list().toJson(writer, adapters, value.friendshipRecommendations)
        }
    }

    object PlayerRecommendationAdapter : Adapter<PlayerRecommendation> {
        @JvmField
        val fieldNames: List<String> = listOf("recommendationReason", "player")

        override fun fromJson(
            reader: JsonReader,
            adapters: CustomScalarAdapters
        ) : PlayerRecommendation {
            var recommendationReason: RecommendationReason? = null
            var player: PlayerInfo? = null
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> recommendationReason = RecommendationReasonAdapter.fromJson(reader, adapters)

                    // The player is wrapped with obj(true) because PlayerInfoAdapter rewinds the
                    // reader to read its fragments.
                    1 -> player = PlayerInfoAdapter.obj(true).fromJson(reader, adapters)

                    else -> break
                }
            }
            // A recommendation missing its reason or its player makes missingField throw.
            return PlayerRecommendation(
                recommendationReason ?: missingField(reader, "recommendationReason"),
                player ?: missingField(reader, "player")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: PlayerRecommendation
        ) {
            writer.name("recommendationReason")
            RecommendationReasonAdapter.toJson(writer, adapters, value.recommendationReason)
            writer.name("player")
            PlayerInfoAdapter.obj(true).toJson(writer, adapters, value.player)
        }
    }

    /**
     * Reads a player whose data is spread over four fragment adapters that all read the same JSON
     * object as __typename.
     */
    object PlayerInfoAdapter : Adapter<PlayerInfo> {
        @JvmField
        val fieldNames: List<String> = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            adapters: CustomScalarAdapters
        ): PlayerInfo {
            var typename: String? = null
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, adapters)
                    else -> break
                }
            }
            // Each fragment is read from the same object after rewinding
            reader.rewind()
            val sendPriority = SendPriorityAdapter.fromJson(reader, adapters)
            // Each fragment adapter reads on through the object, so the reader is rewound again
            // before the next one. Without this, the next fragment would start where the previous
            // one stopped.
            reader.rewind()
            val canSendEvent = CanSendEventAdapter.fromJson(reader, adapters)
            reader.rewind()
            val logEvent = LogEventAdapter.fromJson(reader, adapters)
            reader.rewind()
            val builds = BuildAdapter.fromJson(reader, adapters)

            // The fragment results are passed by position, so their order has to match the
            // PlayerInfo constructor.
            return PlayerInfo(typename ?: missingField(reader, "__typename"), sendPriority, canSendEvent, logEvent, builds)
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: PlayerInfo
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, adapters, value.__typename)
            // Each fragment adapter writes its fields straight into the player object opened by
            // obj(true), so all four fragments merge into one JSON object after __typename.
            SendPriorityAdapter.toJson(writer, adapters, value.playerFields)
            CanSendEventAdapter.toJson(writer, adapters, value.presenceFields)
            LogEventAdapter.toJson(writer, adapters, value.socialEvidenceFields)
            BuildAdapter.toJson(writer, adapters, value.blockFields)
        }
    }
}
