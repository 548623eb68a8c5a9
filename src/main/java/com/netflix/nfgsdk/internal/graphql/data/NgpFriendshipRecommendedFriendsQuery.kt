/*
 * Defines the NgpFriendshipRecommendedFriends GraphQL query, which takes no variables and fetches
 * the current player's friendship recommendations. Each recommendation has a reason and a player,
 * and the player is filled from four fragments: identity and a 320 profile icon, presence with the
 * game being played, social evidence, and block state. Apollo reads the id, document and name from
 * this class and parses the response with CurrentPlayerAdapter into the nested Data classes below.
 * rootField supplies the matching selection tree.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.PlayerRecommendationAdapters
import com.netflix.nfgsdk.internal.graphql.data.fragment.BlockFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.PresenceFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.SocialEvidenceFields
import com.netflix.nfgsdk.internal.graphql.data.selections.CurrentPlayerFriendshipSelections
import com.netflix.nfgsdk.internal.graphql.data.type.RecommendationReason as FriendshipRecommendationReason
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as QueryType

class NgpFriendshipRecommendedFriendsQuery : Query<NgpFriendshipRecommendedFriendsQuery.Data> {

    override fun id(): String {
        return "cc1b253c-0c0a-439d-9c12-0a74e50a992c"
    }

    override fun document(): String = queryDocument()

    override fun name(): String = "NgpFriendshipRecommendedFriends"

    /**
     * Nothing is written because the document declares no variables, so withKeys has no effect
     * here.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withKeys: Boolean
    ) {
        // This operation does not have any variables
    }

    override fun adapter(): Adapter<Data> = PlayerRecommendationAdapters.CurrentPlayerAdapter.obj()

    /**
     * The tree comes from CurrentPlayerFriendshipSelections.root and must match the fields in
     * queryDocument.
     */
    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", QueryType.type)
            .selections(CurrentPlayerFriendshipSelections.root)
            .build()
    }

    /**
     * The class has no properties, so the hash depends only on the class, which matches equals
     * below.
     */
    override fun hashCode(): Int {
        return this::class.hashCode()
    }

    /**
     * Any two instances of this query compare equal, because each one sends the same document with
     * no variables.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other::class == this::class
    }

    companion object {
        /**
         * The profile icon resolves to either a url or an error message, and the block fragment
         * asks for status and createdAt.
         */
        fun queryDocument(): String =
            "query NgpFriendshipRecommendedFriends { ngpCurrentPlayer { __typename ... on NGPCurrentPlayer { id friendshipRecommendations { recommendationReason player { __typename ...playerFields ...presenceFields ...socialEvidenceFields ...blockFields } } } } }  fragment playerFields on NGPPlayer { id publicIdentity { handle { fullHandle } } profileIcon(input: { size: SQUARE_320 } ) { __typename ... on NGPPlayer_ProfileIcon { url } ... on NGPPlayer_ProfileIconUnavailableError { message } } }  fragment presenceFields on NGPPlayer { presence { status app { game { gameId title } } activeAt } }  fragment socialEvidenceFields on NGPPlayer { socialEvidence { type } }  fragment blockFields on NGPPlayer { block { status createdAt } }"
    }

    data class Data(
        val ngpCurrentPlayer: NgpCurrentPlayer?,
    ) : Query.Data

    /**
     * The fields from the inline fragment on NGPCurrentPlayer are grouped under
     * onNGPCurrentPlayer, next to __typename.
     */
    data class NgpCurrentPlayer(
        val __typename: String,
        val onNGPCurrentPlayer: OnNGPCurrentPlayer,
    )

    /**
     * friendshipRecommendations keeps the order in which the server returns the list.
     */
    data class OnNGPCurrentPlayer(
        val id: String,
        val friendshipRecommendations: List<FriendshipRecommendation>,
    )

    data class FriendshipRecommendation(
        val recommendationReason: FriendshipRecommendationReason,
        val player: Player,
    )

    /**
     * Each fragment spread on the player becomes its own property, and all four read from the same
     * player object.
     */
    data class Player(
        val __typename: String,
        val playerFields: PlayerFields,
        val presenceFields: PresenceFields,
        val socialEvidenceFields: SocialEvidenceFields,
        val blockFields: BlockFields,
    )

}
