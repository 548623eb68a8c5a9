/*
 * Describes the selection tree for a leaderboard's previous occurrence. The nullable root field
 * takes its argument from the leaderboardName variable. When the result is an NGPLeaderboard, the
 * tree reads its name and its player-centric entries, whose argument comes from the maxEntries
 * variable and whose fields come from the shared entries fragment. The lists are declared
 * leaf-first, so each exists before the list that nests it is initialized.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.LeaderboardEntriesFragment as LeaderboardEntriesFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.IdType as GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.NGPLeaderboard_EntriesConnection as LeaderboardEntriesResult
import com.netflix.nfgsdk.internal.graphql.data.type.PushNotificationAcknowledged as LeaderboardResult
import com.netflix.nfgsdk.internal.graphql.data.type.LocalNotificationScheduled as NGPLeaderboard
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as Query

object PreviousLeaderboardSelections {
    /**
     * Entries are selected through a fragment on NGPLeaderboard_EntriesConnection, with __typename
     * alongside so the fragment's type condition can be checked.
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
            ).selections(LeaderboardEntriesFragmentSelections.selections).build()
        )

    /**
     * name is a non-null ID, while playerCentricEntries is nullable, so a leaderboard may come
     * back with no entries object.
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
     * The leaderboard fields sit inside an NGPLeaderboard fragment, so they apply only when
     * __typename matches that type.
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
     * Public root of the tree. Its operation must carry both leaderboardName, read here, and
     * maxEntries, read deeper in the tree.
     */
    @JvmStatic
    val previousOccurrenceSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "ngpLeaderboard_previousOccurrence",
                type = LeaderboardResult.type
            ).arguments(listOf(
                CompiledArgument.Builder(Query.ngpLeaderboardPreviousOccurrenceArgument).value(CompiledVariable("leaderboardName")).build()
            )).selections(leaderboardSelections).build()
        )

}
