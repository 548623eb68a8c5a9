/*
 * Holds, for putMetric, a two-field selection of key and url, both nullable strings with no nested
 * selections.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.e

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as flushPriorityEvent

/**
 * Compiled selections for a key and url pair.
 */
object setIsValid {
    @JvmStatic
    fun putMetric(): List<CompiledSelection> = keyUrlSelections

    /**
     * Both fields use the same string type without notNull, so either may be null in a response.
     */
    private val keyUrlSelections = listOf(
        CompiledField.Builder(
            name = "key",
            type = flushPriorityEvent.putMetric.putMetric(),
        )
            .build(),
        CompiledField.Builder(
            name = "url",
            type = flushPriorityEvent.putMetric.putMetric(),
        )
            .build(),
    )
}
