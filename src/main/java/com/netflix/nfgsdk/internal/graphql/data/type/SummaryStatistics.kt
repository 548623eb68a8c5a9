/*
 * Describes the GraphQL union NGPAchievement_Status to Apollo with two member object types, each
 * fetched through a nested accessor on another type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

/**
 * GraphQL union type `NGPAchievement_Status`.
 */
class SummaryStatistics {
    companion object {
        val type: UnionType =
            UnionType(
                "NGPAchievement_Status",
                TrackingInfo.putMetric.getMetric(),
                PushCredentialsRequestedStatus.getMetric.diff(),
            )
    }
}
