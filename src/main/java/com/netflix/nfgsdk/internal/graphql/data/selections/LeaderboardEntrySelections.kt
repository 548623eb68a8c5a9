/*
 * Describes the response shape for fetching one named leaderboard and the current player's entry
 * on it. The selections nest from the inside out: currentPlayerEntrySelections sits inside
 * onLeaderboardSelections, which sits inside ngpLeaderboardSelections under the root field. Each
 * list must therefore stay declared after the list its initializer reads.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.NgpPlayerFragment as LeaderboardEntryFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.IdType
import com.netflix.nfgsdk.internal.graphql.data.type.Presented as LeaderboardEntryResultType
import com.netflix.nfgsdk.internal.graphql.data.type.PushNotificationAcknowledged as LeaderboardResultType
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as QueryType
import com.netflix.nfgsdk.internal.graphql.data.type.StringType

/** Compiled selections of the ngpLeaderboard query for the current player's entry. */
object LeaderboardEntrySelections {
    /**
     * The entry object. __typename decides whether the NGPLeaderboard_Entry fragment applies, and
     * only then is the imported entry fragment's field list read.
     */
    private val currentPlayerEntrySelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringType.Companion.type().notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPLeaderboard_Entry",
            possibleTypes = listOf("NGPLeaderboard_Entry")
        )
        .selections(
            selections = LeaderboardEntryFragmentSelections.selections
        ).build()
    )

    /**
     * Fields read once the object matches NGPLeaderboard: a non-null ID name, and
     * currentPlayerEntry, whose type carries no notNull, so that field may come back null.
     */
    private val onLeaderboardSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "name",
            type = IdType.Companion.type().notNull()
        ).build(),
        CompiledField.Builder(
            name = "currentPlayerEntry",
            type = LeaderboardEntryResultType.type
        )
        .selections(
            selections = currentPlayerEntrySelections
        ).build()
    )

    private val ngpLeaderboardSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringType.Companion.type().notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPLeaderboard",
            possibleTypes = listOf("NGPLeaderboard")
        )
        .selections(
            selections = onLeaderboardSelections
        ).build()
    )

    /**
     * The variable is passed as the argument directly rather than wrapped in a list, so a
     * leaderboardName of X becomes the argument X. ngpLeaderboard itself is declared nullable.
     */
    private val rootSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "ngpLeaderboard",
            type = LeaderboardResultType.Companion.type()
        )
        .arguments(
            arguments = listOf(
                CompiledArgument.Builder(
                    QueryType.Companion.leaderboardNameArgument()
                )
                .value(CompiledVariable("leaderboardName"))
                .build()
            )
        )
        .selections(
            selections = ngpLeaderboardSelections
        ).build()
    )

    /**
     * Returns the same list instance on every call, built once at object initialization.
     */
    val selections: List<CompiledSelection>
        get() = rootSelections
}
