/*
 * Supplies, via getMetric, the selection for the result of submitting an integer stat: __typename
 * always, then one of three inline fragments chosen by the returned type. The success branch reads
 * the stat definition name, the submitted value and the aggregated value, while the two error
 * branches select only __typename. The sub-lists are declared before statResultSelections because
 * it reads them during object initialization.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.e

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.IntScalar as cancelSession
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as flushPriorityEvent
import com.netflix.nfgsdk.internal.graphql.data.type.IdType as getAllSnapshotsToSend

/**
 * Compiled selections for the result of submitting an integer stat value.
 */
object skipPast {
    @JvmStatic
    fun getMetric(): List<CompiledSelection> = statResultSelections

    /**
     * All three fields are notNull; statDefinitionName uses the id type and both values use the
     * integer scalar.
     */
    private val submitStatSelections = listOf(
        CompiledField.Builder(
            name = "statDefinitionName",
            type = getAllSnapshotsToSend.putMetric.set().notNull(),
        )
            .build(),
        CompiledField.Builder(
            name = "statValue",
            type = cancelSession.set.set().notNull(),
        )
            .build(),
        CompiledField.Builder(
            name = "aggregatedStatValue",
            type = cancelSession.set.set().notNull(),
        )
            .build(),
    )

    /**
     * Both error lists hold only a non-null __typename, so a caller learns which error occurred
     * but gets no further fields.
     */
    private val unknownStatSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = flushPriorityEvent.putMetric.putMetric().notNull(),
        )
            .build(),
    )

    private val archivedStatSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = flushPriorityEvent.putMetric.putMetric().notNull(),
        )
            .build(),
    )

    /**
     * For example, an NGPStat_ArchivedStatDefinitionError response matches only the third fragment
     * and yields just __typename.
     */
    private val statResultSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = flushPriorityEvent.putMetric.putMetric().notNull(),
        )
            .build(),
        CompiledFragment.Builder(
            typeCondition = "NGPStat_SubmitStatValueAsIntSuccess",
            possibleTypes = listOf("NGPStat_SubmitStatValueAsIntSuccess"),
        )
            .selections(submitStatSelections)
            .build(),
        CompiledFragment.Builder(
            typeCondition = "NGPStat_UnknownStatDefinitionError",
            possibleTypes = listOf("NGPStat_UnknownStatDefinitionError"),
        )
            .selections(unknownStatSelections)
            .build(),
        CompiledFragment.Builder(
            typeCondition = "NGPStat_ArchivedStatDefinitionError",
            possibleTypes = listOf("NGPStat_ArchivedStatDefinitionError"),
        )
            .selections(archivedStatSelections)
            .build(),
    )
}
