/*
 * Returns from putMetric a four-field page-info selection: two non-null booleans for whether a
 * next or previous page exists, and two nullable string cursors.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.e

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as flushPriorityEvent
import com.netflix.nfgsdk.internal.graphql.data.type.BooleanType as reportOnStartSession

/**
 * Compiled selections for page info: next/previous page flags and cursors.
 */
object simpleArrayMapEquals {
    @JvmStatic
    fun putMetric(): List<CompiledSelection> = pageInfoSelections

    /**
     * The flags are notNull while startCursor and endCursor are not, so a response with null
     * cursors still parses as long as both flags are present.
     */
    private val pageInfoSelections = listOf(
        CompiledField.Builder(
            name = "hasNextPage",
            type = reportOnStartSession.getMetric.CompositeMetrics().notNull(),
        )
            .build(),
        CompiledField.Builder(
            name = "hasPreviousPage",
            type = reportOnStartSession.getMetric.CompositeMetrics().notNull(),
        )
            .build(),
        CompiledField.Builder(
            name = "startCursor",
            type = flushPriorityEvent.putMetric.putMetric(),
        )
            .build(),
        CompiledField.Builder(
            name = "endCursor",
            type = flushPriorityEvent.putMetric.putMetric(),
        )
            .build(),
    )
}
