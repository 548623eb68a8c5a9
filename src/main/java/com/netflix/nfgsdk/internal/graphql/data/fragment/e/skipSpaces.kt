/*
 * Gives, through getMetric, a two-field date selection: a nullable nextStartDate and a non-null
 * startDate, both of the date-time scalar type.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.e

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.DateTimeScalar as addSessionListeners

/**
 * Compiled selections for a start date and an optional next start date.
 */
object skipSpaces {
    @JvmStatic
    fun getMetric(): List<CompiledSelection> = dateSelections

    /**
     * List order sets the order of the compiled selections, with nextStartDate first.
     */
    private val dateSelections = listOf(
        CompiledField.Builder(
            name = "nextStartDate",
            type = addSessionListeners.diff.CompositeMetrics(),
        )
            .build(),
        CompiledField.Builder(
            name = "startDate",
            type = addSessionListeners.diff.CompositeMetrics().notNull(),
        )
            .build(),
    )
}
