/*
 * Builds the Apollo ObjectType for PinotTrailersSectionTreatment with one interface, the same one
 * SystemMetrics lists.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

/**
 * GraphQL object type `PinotTrailersSectionTreatment`.
 */
class StatsException {
    companion object {
        val type: ObjectType =
            ObjectType.Builder("PinotTrailersSectionTreatment").interfaces(listOf(CloudSaveWriteType.set.putMetric())).build()
    }
}
