/*
 * Describes the GraphQL object type PinotRankedAppIconEntityTreatment for Apollo with two
 * interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PinotRankedAppIconEntityTreatment {
    companion object {
        /**
         * It has the same two entries, in the same order, as PinotTallPanelEntityTreatment and
         * PinotTextCardEntityTreatment.
         */
        private val objectType: ObjectType =
                ObjectType.Builder("PinotRankedAppIconEntityTreatment")
                .interfaces(listOf(CloudSaveRequestStatus.CompositeMetrics.getMetric(), SharingApi.diff.diff())).build()

        fun type(): ObjectType {
            return objectType
        }
    }
}
