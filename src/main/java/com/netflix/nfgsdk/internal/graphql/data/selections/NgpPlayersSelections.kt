/*
 * Describes the ngpPlayers field response as a compiled selection tree. The field takes the
 * userIds variable and returns a list whose entries are read as one of three result types, chosen
 * by __typename. An NGPPlayer entry is read through five fragment selection sets from the fragment
 * package. NGPPlayerNotFoundError and NGPPlayerLookupError entries each yield a playerId and an
 * optional localizedDescription with its value string. The private lists are built leaves first,
 * since each later property reads earlier ones during object initialization, and selections() only
 * hands out the finished root.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as ArgNames
import com.netflix.nfgsdk.internal.graphql.data.type.IdType
import com.netflix.nfgsdk.internal.graphql.data.type.GameplayStart as LocalizedText
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardEventStarted as PlayerType
import com.netflix.nfgsdk.internal.graphql.data.type.StringType

internal object NgpPlayersSelections {
    /**
     * Inside an entry already matched as NGPPlayer, __typename is selected again, and all five
     * fragments carry typeCondition NGPPlayer. So every one of them applies to each player entry,
     * and their fields are read from the same object.
     */
    private val playerSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringType.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPPlayer",
            possibleTypes = listOf(
                "NGPPlayer"
            )
        ).selections(
            selections = com.netflix.nfgsdk.internal.graphql.data.fragment.selections.PlayerFieldsSelections.selections()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPPlayer",
            possibleTypes = listOf(
                "NGPPlayer"
            )
        ).selections(
            selections = com.netflix.nfgsdk.internal.graphql.data.fragment.selections.PlayerDetailsSelections.selections()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPPlayer",
            possibleTypes = listOf(
                "NGPPlayer"
            )
        ).selections(
            selections = com.netflix.nfgsdk.internal.graphql.data.fragment.selections.PlayerInfoSelections.selections()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPPlayer",
            possibleTypes = listOf(
                "NGPPlayer"
            )
        ).selections(
            selections = com.netflix.nfgsdk.internal.graphql.data.fragment.selections.PlayerSummarySelections.selections()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPPlayer",
            possibleTypes = listOf(
                "NGPPlayer"
            )
        ).selections(
            selections = com.netflix.nfgsdk.internal.graphql.data.fragment.selections.PlayerProfileSelections.selections()
        ).build()
    )

    /**
     * Leaf selection for the localizedDescription object of a not-found error. Because value is
     * nullable, a missing text reads as null.
     */
    private val valueSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "value",
            type = StringType.type
        ).build()
    )

    /**
     * playerId is declared non-null here, while localizedDescription and its value may both be
     * null.
     */
    private val notFoundSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringType.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "playerId",
            type = IdType.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "localizedDescription",
            type = LocalizedText.type
        ).selections(
            selections = valueSelections
        ).build()
    )

    /**
     * Same shape as valueSelections, but kept as a separate list used only by
     * lookupErrorSelections.
     */
    private val lookupValueSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "value",
            type = StringType.type
        ).build()
    )

    /**
     * Selections for NGPPlayerLookupError: the same fields as notFoundSelections, namely
     * __typename, a non-null playerId and a nullable localizedDescription.
     */
    private val lookupErrorSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringType.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "playerId",
            type = IdType.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "localizedDescription",
            type = LocalizedText.type
        ).selections(
            selections = lookupValueSelections
        ).build()
    )

    /**
     * Picks the branch for each list entry by __typename. For example, an entry with __typename
     * NGPPlayerLookupError matches only the third fragment and yields playerId and
     * localizedDescription, while the NGPPlayer fragment is skipped. A __typename not listed here
     * matches no fragment, leaving only __typename.
     */
    private val playerUnionSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringType.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPPlayer",
            possibleTypes = listOf(
                "NGPPlayer"
            )
        ).selections(
            selections = playerSelections
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPPlayerNotFoundError",
            possibleTypes = listOf(
                "NGPPlayerNotFoundError"
            )
        ).selections(
            selections = notFoundSelections
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPPlayerLookupError",
            possibleTypes = listOf(
                "NGPPlayerLookupError"
            )
        ).selections(
            selections = lookupErrorSelections
        ).build()
    )

    /**
     * The type notNull().list() lets the list itself be null but requires each entry to be
     * non-null. The argument named by ArgNames.userIds takes its value from the operation variable
     * userIds, so the operation must declare a variable with that name.
     */
    private val playersSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "ngpPlayers",
            type = PlayerType.type.notNull().list()
        ).arguments(
            listOf(
                CompiledArgument.Builder(
                    ArgNames.userIds
                ).value(CompiledVariable("userIds")
                ).build()
            )
        ).selections(
            selections = playerUnionSelections
        ).build()
    )

    /**
     * Returns the stored root list, so each call yields the same instance.
     */
    @JvmStatic
    fun selections(): List<CompiledSelection> = playersSelections
}
