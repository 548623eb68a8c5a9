/*
 * Builds the Apollo ObjectType for PinotTripleWideBoxshotEntityTreatment with two interfaces; its
 * type field is listed as a member of the PinotUIEntity union.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

/**
 * GraphQL object type `PinotTripleWideBoxshotEntityTreatment`.
 */
class StatsDatabase {
    companion object {
        val type: ObjectType = ObjectType.Builder("PinotTripleWideBoxshotEntityTreatment").interfaces(
            listOf(CloudSaveRequestStatus.CompositeMetrics.getMetric(), SharingApi.diff.diff()),
        ).build()
    }
}
