/*
 * Describes, as an Apollo compiled selection tree, what is read for the current player's
 * friendship recommendations. The path is ngpCurrentPlayer, then an NGPCurrentPlayer fragment
 * carrying id and the non-null friendshipRecommendations list, then each recommendation's reason
 * and player. The player level merges four separate NGPPlayer inline fragments, each filled from a
 * different shared selection, so the player data is the union of those fragments. Every list is
 * declared before the list that embeds it, because the object's properties are initialized top to
 * bottom and the nested references are read during that initialization.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.PresenceSelections as PlayerDetailsFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.e.reset as PlayerFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.e.rewind as PlayerProfileFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.BlockStatusFragment as PlayerSocialFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.MobileConnection as CurrentPlayerResult
import com.netflix.nfgsdk.internal.graphql.data.type.ReverseDelta as FriendshipRecommendation
import com.netflix.nfgsdk.internal.graphql.data.type.IdType as GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardEventStarted as NGPPlayer
import com.netflix.nfgsdk.internal.graphql.data.type.RecommendationReason

/** Compiled selections for the current player's friendship recommendations. */
object CurrentPlayerFriendshipSelections {
    /**
     * All four fragments share the NGPPlayer condition and differ only in their contents. Those
     * contents come from PlayerFragmentSelections.diff(),
     * PlayerDetailsFragmentSelections.selections(), PlayerProfileFragmentSelections.getMetric()
     * and PlayerSocialFragmentSelections.selections(). __typename is requested once and serves all
     * four.
     */
    private val playerFields: List<CompiledSelection> = 
    listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.Companion.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPPlayer",
            possibleTypes = listOf("NGPPlayer")
        ).selections(
            selections = PlayerFragmentSelections.diff()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPPlayer",
            possibleTypes = listOf("NGPPlayer")
        ).selections(
            selections = PlayerDetailsFragmentSelections.selections()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPPlayer",
            possibleTypes = listOf("NGPPlayer")
        ).selections(
            selections = PlayerProfileFragmentSelections.getMetric()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPPlayer",
            possibleTypes = listOf("NGPPlayer")
        ).selections(
            selections = PlayerSocialFragmentSelections.selections()
        ).build()
    )

    /**
     * Both fields are wrapped in notNull, so each recommendation is typed to carry a reason and a
     * player.
     */
    private val recommendationFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "recommendationReason",
            type = RecommendationReason.Companion.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "player",
            type = NGPPlayer.Companion.type.notNull()
        ).selections(
            selections = CurrentPlayerFriendshipSelections.playerFields
        ).build()
    )

    /**
     * The list type is non-null with non-null items, so an empty list of recommendations is valid
     * while a null entry is not.
     */
    private val friendshipFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "id",
            type = GraphQLID.Companion.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "friendshipRecommendations",
            type = FriendshipRecommendation.Companion.type.notNull().list().notNull()
        ).selections(
            selections = CurrentPlayerFriendshipSelections.recommendationFields
        ).build()
    )

    /**
     * The inline fragment applies only when __typename is NGPCurrentPlayer. For any other type,
     * the nested id and recommendations are not read.
     */
    private val currentPlayerFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.Companion.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPCurrentPlayer",
            possibleTypes = listOf("NGPCurrentPlayer")
        ).selections(
            selections = CurrentPlayerFriendshipSelections.friendshipFields
        ).build()
    )

    @JvmStatic
    val root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "ngpCurrentPlayer",
            type = CurrentPlayerResult.type
        ).selections(
            selections = CurrentPlayerFriendshipSelections.currentPlayerFields
        ).build()
    )
}
