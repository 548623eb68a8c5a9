package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.EntriesConnectionFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.EntriesConnectionResultType
import com.netflix.nfgsdk.internal.graphql.data.type.IdType
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardResultType
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardType
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as QueryType
import com.netflix.nfgsdk.internal.graphql.data.type.StringType

/** Compiled selections of the ngpLeaderboard query, paging through its moreEntries connection. */
object LeaderboardSelections {
    /**
     * Innermost level. __typename is always read, and the EntriesConnectionFragment fields apply
     * only when it equals NGPLeaderboard_EntriesConnection. It is declared first because object
     * property initializers run top to bottom and the lists below refer to it.
     */
    private val moreEntriesSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringType.Companion.type().notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPLeaderboard_EntriesConnection",
            possibleTypes = listOf("NGPLeaderboard_EntriesConnection")
        )
        .selections(
            selections = EntriesConnectionFragmentSelections.selections()
        ).build()
    )

    /**
     * moreEntries takes its before and last arguments from operation variables with exactly those
     * names. Renaming one here without renaming it in the operation breaks the binding. The field
     * is nullable, so a null connection ends parsing at this level.
     */
    private val onLeaderboardSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "name",
            type = IdType.Companion.type().notNull()
        ).build(),
        CompiledField.Builder(
            name = "moreEntries",
            type = EntriesConnectionResultType.Companion.type()
        )
        .arguments(
            arguments = listOf(
                CompiledArgument.Builder(
                    LeaderboardType.Companion.beforeArgument()
                )
                .value(CompiledVariable("before"))
                .build(),
                CompiledArgument.Builder(
                    LeaderboardType.Companion.lastArgument()
                )
                .value(CompiledVariable("last"))
                .build()
            )
        )
        .selections(
            selections = moreEntriesSelections
        ).build()
    )

    /**
     * The name and moreEntries fields are read only when __typename is NGPLeaderboard. Any other
     * result type yields just __typename.
     */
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
     * Root field. ngpLeaderboard is nullable and is looked up by the leaderboardName variable.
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
     * Every read returns the same list instance built at initialization.
     */
    val selections: List<CompiledSelection>
        get() = rootSelections
}
