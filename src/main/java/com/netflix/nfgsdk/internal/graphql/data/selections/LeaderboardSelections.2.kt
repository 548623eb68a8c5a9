package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.LeaderboardEntriesFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.IdType as GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardEntriesResult
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardResult
import com.netflix.nfgsdk.internal.graphql.data.type.NGPLeaderboard
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as Query

/**
 * Selections for the current leaderboard. The operation must declare the variables
 * "leaderboardName" and "maxEntries". PreviousLeaderboardSelections has the same shape and differs
 * only in its root field, so edits to the entries part should be made in both.
 */
object LeaderboardSelections {
    /**
     * Entry fields apply only when __typename is NGPLeaderboard_EntriesConnection. Any other
     * result type returns just the typename.
     */
    private val entriesSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
            CompiledFragment.Builder(
                typeCondition = "NGPLeaderboard_EntriesConnection",
                possibleTypes = listOf("NGPLeaderboard_EntriesConnection")
            ).selections(LeaderboardEntriesFragmentSelections.root).build()
        )

    /**
     * name is a non-null ID. playerCentricEntries is nullable, and its size bound comes from the
     * maxEntries variable.
     */
    private val leaderboardFieldSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "name",
                type = GraphQLID.type.notNull()
            ).build(),
            CompiledField.Builder(
                name = "playerCentricEntries",
                type = LeaderboardEntriesResult.type
            ).arguments(listOf(
                CompiledArgument.Builder(NGPLeaderboard.playerCentricEntriesArgument).value(CompiledVariable("maxEntries")).build()
            )).selections(entriesSelections).build()
        )

    /**
     * Leaderboard fields are read only for the NGPLeaderboard type. Other result types carry only
     * __typename.
     */
    private val leaderboardSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
            CompiledFragment.Builder(
                typeCondition = "NGPLeaderboard",
                possibleTypes = listOf("NGPLeaderboard")
            ).selections(leaderboardFieldSelections).build()
        )

    /**
     * The result is nullable, so a leaderboard that cannot be found reaches callers as null.
     */
    @JvmStatic
    val ngpLeaderboardSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "ngpLeaderboard",
                type = LeaderboardResult.type
            ).arguments(listOf(
                CompiledArgument.Builder(Query.ngpLeaderboardArgument).value(CompiledVariable("leaderboardName")).build()
            )).selections(leaderboardSelections).build()
        )

}
