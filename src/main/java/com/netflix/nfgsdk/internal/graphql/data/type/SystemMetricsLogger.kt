/*
 * Builds the Apollo ObjectType for AB74215_PinotEpisodicThematicEntityTreatment. Its four
 * interfaces are the last four listed, in the same order, by the AB74214 rolling release
 * treatment, and the PinotUIEntity union includes it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

/**
 * GraphQL object type `AB74215_PinotEpisodicThematicEntityTreatment`.
 */
class SystemMetricsLogger {
    companion object {
        val type: ObjectType = ObjectType.Builder("AB74215_PinotEpisodicThematicEntityTreatment").interfaces(
            listOf(
                PlayerIdentityServiceStatus.putMetric.putMetric(),
                NetflixSdkInitializer.CompositeMetrics.diff(),
                ContextualEvidenceContainerType.type,
                SharingApi.diff.diff(),
            ),
        ).build()
    }
}
