/*
 * Builds the Apollo descriptor for GraphQL object type NGPSocial_AcknowledgeNotificationError,
 * which implements the one interface from UnrecoverableError.getMetric.putMetric().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class InitializationRestart {
    companion object CompositeMetrics {
        val type =
            ObjectType.Builder(
                "NGPSocial_AcknowledgeNotificationError"
            ).interfaces(
                listOf(
                    UnrecoverableError.getMetric.putMetric()
                )
            ).build()

        /**
         * Returns the same built instance.
         */
        fun CompositeMetrics() = type
    }
}
