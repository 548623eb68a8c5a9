/*
 * Holds the Apollo description of AB74214_PinotEpisodicRollingReleaseEntityTreatment, whose
 * companion builds one ObjectType that names five interfaces; the PinotUIEntity union in
 * SubmitStatRecordResult reads its type field as a member.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

/**
 * GraphQL object type `AB74214_PinotEpisodicRollingReleaseEntityTreatment`.
 */
class StatefulSystemMetricsCollector {
    companion object {
        val type: ObjectType = ObjectType.Builder("AB74214_PinotEpisodicRollingReleaseEntityTreatment").interfaces(
            listOf(
                WebViewPresentation.getMetric.getMetric(),
                PlayerIdentityServiceStatus.putMetric.putMetric(),
                NetflixSdkInitializer.CompositeMetrics.diff(),
                ContextualEvidenceContainerType.type,
                SharingApi.diff.diff(),
            ),
        ).build()
    }
}
