/*
 * Describes the fields read by the ngpLeaderboard_previousOccurrence query as an Apollo compiled
 * selection tree. The root field takes the leaderboardName variable and may return null. When it
 * returns an NGPLeaderboard, the tree reads the leaderboard's name and a moreEntries connection
 * paged by the before and last variables. Entry data inside that connection is delegated to
 * LeaderboardEntriesFragmentSelections.selections, matched by the NGPLeaderboard_EntriesConnection
 * type. Each private list is declared ahead of its user because object properties are initialized
 * in order.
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
import com.netflix.nfgsdk.internal.graphql.data.type.NGPLeaderboard_EntriesConnection as LeaderboardEntriesConnection
import com.netflix.nfgsdk.internal.graphql.data.type.LocalNotificationScheduled as NGPLeaderboard
import com.netflix.nfgsdk.internal.graphql.data.type.PushNotificationAcknowledged as PreviousOccurrenceResult
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as Query

/** Compiled selections for the ngpLeaderboard_previousOccurrence query. */
object PreviousOccurrenceSelections {
    /**
     * This is the innermost level. The entries fragment applies only when the connection's
     * __typename is NGPLeaderboard_EntriesConnection.
     */
    private val entriesFragmentFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.Companion.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPLeaderboard_EntriesConnection",
            possibleTypes = listOf("NGPLeaderboard_EntriesConnection")
        ).selections(
            selections = LeaderboardEntriesFragmentSelections.selections
        ).build()
    )

    /**
     * name is a non-null ID, while moreEntries is nullable, and when it is null nothing beneath it
     * is read. Both paging arguments are variable references, so the caller sets paging through
     * before and last.
     */
    private val connectionFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "name",
            type = GraphQLID.Companion.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "moreEntries",
            type = LeaderboardEntriesConnection.Companion.type
        ).arguments(listOf(
            CompiledArgument.Builder(NGPLeaderboard.moreEntriesBeforeArgument).value(CompiledVariable("before")).build(),
            CompiledArgument.Builder(NGPLeaderboard.moreEntriesLastArgument).value(CompiledVariable("last")).build()
        )
        ).selections(
            selections = PreviousOccurrenceSelections.entriesFragmentFields
        ).build()
    )

    /**
     * Wraps connectionFields in an NGPLeaderboard fragment, so the name and entries are read only
     * for that type.
     */
    private val leaderboardFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.Companion.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPLeaderboard",
            possibleTypes = listOf("NGPLeaderboard")
        ).selections(
            selections = PreviousOccurrenceSelections.connectionFields
        ).build()
    )

    /**
     * Only leaderboardName is bound at this level. before and last are bound further down on
     * moreEntries, so the operation's variables have to cover all three.
     */
    @JvmStatic
    val root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "ngpLeaderboard_previousOccurrence",
            type = PreviousOccurrenceResult.Companion.type
        ).arguments(listOf(
            CompiledArgument.Builder(Query.Companion.previousOccurrenceLeaderboardNameArgument).value(CompiledVariable("leaderboardName")).build()
        )).selections(
            selections = PreviousOccurrenceSelections.leaderboardFields
        ).build()
    )
}
