/*
 * Describes, in Apollo's compiled-selection form, the shape of the games query response: a games
 * list fetched for one gameId variable, with each element carrying its type name, its
 * unifiedEntityId and the fields of six fragments on Game. The private lists are built innermost
 * first: onGameSelections feeds gamesSelections, which feeds rootSelections. That order matters
 * because each initializer reads the list declared above it. Callers reach the result only through
 * selections.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.e.ArtworkFieldSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.e.GameSummarySelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.BillboardFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.GameDetailsFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.GamePageFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.GameTypeDefinitions as GameResultType
import com.netflix.nfgsdk.internal.graphql.data.type.IdType
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as QueryType
import com.netflix.nfgsdk.internal.graphql.data.type.StringType

/** Compiled selections of the games query, combining all Game fragments. */
object GameSelections {
    /**
     * Inner body of the Game type. __typename lets a response object be matched against the Game
     * type condition. Then six inline fragments on Game each splice in one fragment's field list,
     * so the element's fields are the union of all six.
     */
    private val onGameSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringType.Companion.type().notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Game",
            possibleTypes = listOf("Game")
        )
        .selections(
            selections = GameDetailsFragment.selections()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Game",
            possibleTypes = listOf("Game")
        )
        .selections(
            selections = GameSummarySelections.summarySelections
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Game",
            possibleTypes = listOf("Game")
        )
        .selections(
            selections = BillboardFields.selections
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Game",
            possibleTypes = listOf("Game")
        )
        .selections(
            selections = GamePageFragmentSelections.trailer
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Game",
            possibleTypes = listOf("Game")
        )
        .selections(
            selections = GamePageFragmentSelections.installation
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Game",
            possibleTypes = listOf("Game")
        )
        .selections(
            selections = ArtworkFieldSelections.artworkSelections
        ).build()
    )

    /**
     * One element of the games list. The non-null __typename and unifiedEntityId are read for
     * every element. The nested Game fragment applies onGameSelections only when __typename is
     * Game.
     */
    private val gamesSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringType.Companion.type().notNull()
        ).build(),
        CompiledField.Builder(
            name = "unifiedEntityId",
            type = IdType.Companion.type().notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Game",
            possibleTypes = listOf("Game")
        )
        .selections(
            selections = onGameSelections
        ).build()
    )

    /**
     * The single root field. Its argument wraps one variable in a list, so a gameId of X is sent
     * as [X]. The list type of games carries no notNull, so games may come back null. The alias is
     * the same as the field name.
     */
    private val rootSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "games",
            type = GameResultType.Companion.type().list()
        )
        .alias("games")
        .arguments(
            arguments = listOf(
                CompiledArgument.Builder(
                    QueryType.Companion.gameIdsArgument()
                )
                .value(
                    listOf(
                        CompiledVariable("gameId")
                    )
                )
                .build()
            )
        )
        .selections(
            selections = gamesSelections
        ).build()
    )

    /**
     * Returns the same list that was built once when the object initialized; nothing is rebuilt
     * per call.
     */
    val selections: List<CompiledSelection>
        get() = rootSelections
}
