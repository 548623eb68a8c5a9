package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.PlayerFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.PlayerProfileFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.MobileConnection as CurrentPlayerResult
import com.netflix.nfgsdk.internal.graphql.data.type.SeveredForVppa as Friendship
import com.netflix.nfgsdk.internal.graphql.data.type.IdType as GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardEventStarted as PlayerResult
import com.netflix.nfgsdk.internal.graphql.data.type.DateTimeScalar as Timestamp

/**
 * Selection tree for the current player's friendships. It mirrors ReceivedInvitationsSelections,
 * but reads "player" instead of "sender" and uses only two player fragments. Inner lists must stay
 * above their users because object properties initialize in order.
 */
object CurrentPlayerSelections {
    /**
     * Both fragments target NGPPlayer and their fields are merged. A different __typename leaves
     * only the typename populated.
     */
    private val playerSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
            CompiledFragment.Builder(
                typeCondition = "NGPPlayer",
                possibleTypes = listOf("NGPPlayer")
            ).selections(PlayerFragmentSelections.root).build(),
            CompiledFragment.Builder(
                typeCondition = "NGPPlayer",
                possibleTypes = listOf("NGPPlayer")
            ).selections(PlayerProfileFragmentSelections.root).build()
        )

    /**
     * createdAt and player are required, so their absence fails parsing. readAt may be null.
     */
    private val summarySelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "createdAt",
                type = Timestamp.type.notNull()
            ).build(),
            CompiledField.Builder(
                name = "readAt",
                type = Timestamp.type
            ).build(),
            CompiledField.Builder(
                name = "player",
                type = PlayerResult.type.notNull()
            ).selections(playerSelections).build()
        )

    /**
     * friendships is a non-null list of non-null items. No friends arrives as an empty list, while
     * a null list or element is a parse error.
     */
    private val playerEntitySelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "id",
                type = GraphQLID.type.notNull()
            ).build(),
            CompiledField.Builder(
                name = "friendships",
                type = Friendship.type.notNull().list().notNull()
            ).selections(summarySelections).build()
        )

    /**
     * playerEntitySelections apply only when __typename is NGPCurrentPlayer.
     */
    private val currentPlayerFragmentSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
            CompiledFragment.Builder(
                typeCondition = "NGPCurrentPlayer",
                possibleTypes = listOf("NGPCurrentPlayer")
            ).selections(playerEntitySelections).build()
        )

    /**
     * The root field takes no arguments, and its nullable result must be handled by callers.
     */
    @JvmStatic
    val currentPlayerSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "ngpCurrentPlayer",
                type = CurrentPlayerResult.type
            ).selections(currentPlayerFragmentSelections).build()
        )

}
