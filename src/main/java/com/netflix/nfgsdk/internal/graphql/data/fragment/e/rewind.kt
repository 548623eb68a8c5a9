/*
 * Exposes, through getMetric, a single non-null socialEvidence field typed as a non-null list of
 * non-null entries, each selecting a non-null type field.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.e

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.NavigationLevel
import com.netflix.nfgsdk.internal.graphql.data.type.WebViewDebug

/**
 * Compiled selections for a list of social evidence entries and their type.
 */
object rewind {
    @JvmStatic
    fun getMetric(): List<CompiledSelection> = socialEvidenceSelections

    /**
     * Has to stay declared above socialEvidenceSelections, which reads it during object
     * initialization.
     */
    private val typeSelections = listOf(
        CompiledField.Builder(
            name = "type",
            type = NavigationLevel.set.set().notNull(),
        )
            .build(),
    )

    private val socialEvidenceSelections = listOf(
        CompiledField.Builder(
            name = "socialEvidence",
            type = WebViewDebug.putMetric.putMetric().notNull().list().notNull(),
        )
            .selections(typeSelections)
            .build(),
    )
}
