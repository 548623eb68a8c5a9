/*
 * Builds the Apollo descriptor for GraphQL object type PinotAccessibilityEmptySectionTreatment,
 * declaring the one interface from CloudSaveWriteType.set.putMetric().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class Initialization {
    companion object CompositeMetrics {
        val type =
            ObjectType.Builder(
                "PinotAccessibilityEmptySectionTreatment"
            ).interfaces(
                listOf(
                    CloudSaveWriteType.set.putMetric()
                )
            ).build()

        /**
         * Returns the single shared descriptor.
         */
        fun putMetric() = type
    }
}
