/*
 * Builds the Apollo ObjectType for AB74215_PinotEpisodicThematicSectionTreatment, with the one
 * interface that StatsException's section treatment also lists.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

/**
 * GraphQL object type `AB74215_PinotEpisodicThematicSectionTreatment`.
 */
class SystemMetrics {
    companion object {
        val type: ObjectType =
            ObjectType.Builder("AB74215_PinotEpisodicThematicSectionTreatment").interfaces(
                listOf(CloudSaveWriteType.set.putMetric()),
            ).build()
    }
}
