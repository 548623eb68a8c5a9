/*
 * Builds, when the object is first used, the Apollo compiled selection tree for reading the
 * players the current player has blocked. The tree runs from root through the ngpCurrentPlayer
 * field into an NGPCurrentPlayer inline fragment, then into the non-null blocks list, and for each
 * block into its creation time and a player narrowed by an NGPPlayer fragment. Each level is a
 * private list that the next level up embeds, so the lists are declared innermost first. Object
 * properties initialize in declaration order, and a list read before its own initializer ran would
 * be null.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.e.reset
import com.netflix.nfgsdk.internal.graphql.data.type.MobileConnection as CurrentPlayerResult
import com.netflix.nfgsdk.internal.graphql.data.type.DateTimeScalar as DateTime
import com.netflix.nfgsdk.internal.graphql.data.type.IdType as GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardEventStarted
import com.netflix.nfgsdk.internal.graphql.data.type.SocialListBlocksStart as PlayerBlock

/** Compiled selections for the players blocked by the current player. */
object CurrentPlayerBlocksSelections {
    /**
     * Leaf of the tree. __typename is selected alongside the NGPPlayer fragment so the response
     * can be matched against the type condition, and the fragment's contents come from
     * reset.diff().
     */
    private val playerFragmentFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.Companion.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPPlayer",
            possibleTypes = listOf("NGPPlayer")
        ).selections(
            selections = reset.diff()
        ).build()
    )

    private val playerFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "createdAt",
            type = DateTime.Companion.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "player",
            type = LeaderboardEventStarted.objectType.notNull()
        ).selections(
            selections = CurrentPlayerBlocksSelections.playerFragmentFields
        ).build()
    )

    /**
     * blocks is a non-null list of non-null items, so an empty list fits the declared type but a
     * null list or a null entry does not.
     */
    private val blocksFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "id",
            type = GraphQLID.Companion.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "blocks",
            type = PlayerBlock.Companion.type.notNull().list().notNull()
        ).selections(
            selections = CurrentPlayerBlocksSelections.playerFields
        ).build()
    )

    private val currentPlayerFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.Companion.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPCurrentPlayer",
            possibleTypes = listOf("NGPCurrentPlayer")
        ).selections(
            selections = CurrentPlayerBlocksSelections.blocksFields
        ).build()
    )

    @JvmStatic
    val root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "ngpCurrentPlayer",
            type = CurrentPlayerResult.type
        ).selections(
            selections = CurrentPlayerBlocksSelections.currentPlayerFields
        ).build()
    )
}
