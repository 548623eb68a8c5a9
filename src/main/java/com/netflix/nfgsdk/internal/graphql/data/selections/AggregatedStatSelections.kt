/*
 * Builds, once when the object is first initialized, the compiled selection tree Apollo uses to
 * read the ngpStat_aggregatedStatValue field. The field takes one argument whose value comes from
 * the operation variable aggregatedStatName. Its nullable result is read by first taking
 * __typename and then applying the StatValueFragment selections when that name is one of the three
 * listed outcome types.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as ArgNames
import com.netflix.nfgsdk.internal.graphql.data.type.RegisterForPushNotificationsEnded as StatValueType
import com.netflix.nfgsdk.internal.graphql.data.type.StringType

internal object AggregatedStatSelections {
    /**
     * Declared before aggregatedStatSelections because object properties initialize top to bottom,
     * and reading this list earlier would pass null to the builder.
     */
    private val outcomeSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringType.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPStat_StatValueOutcome",
            possibleTypes = listOf(
                "NGPStat_StatValueSuccess",
                "NGPStat_UnknownStatDefinitionError",
                "NGPStat_StatValueNotFoundError"
            )
        ).selections(
            selections = com.netflix.nfgsdk.internal.graphql.data.fragment.selections.StatValueFragment.selections()
        ).build()
    )

    private val aggregatedStatSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "ngpStat_aggregatedStatValue",
            type = StatValueType.type
        ).arguments(
            listOf(
                CompiledArgument.Builder(
                    ArgNames.aggregatedStatName
                ).value(
                    CompiledVariable("aggregatedStatName")
                ).build()
            )
        ).selections(
            selections = outcomeSelections
        ).build()
    )

    /**
     * Returns the stored root list, so each call yields the same instance.
     */
    @JvmStatic
    fun selections(): List<CompiledSelection> = aggregatedStatSelections
}
