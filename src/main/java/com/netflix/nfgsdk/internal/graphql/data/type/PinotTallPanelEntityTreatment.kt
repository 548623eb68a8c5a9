/*
 * Describes the GraphQL object type PinotTallPanelEntityTreatment for Apollo with two interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PinotTallPanelEntityTreatment {
    companion object {
        /**
         * Built once when the companion initializes, and type() returns that same instance each
         * time.
         */
        private val objectType: ObjectType =
                ObjectType.Builder("PinotTallPanelEntityTreatment")
                .interfaces(listOf(CloudSaveRequestStatus.CompositeMetrics.getMetric(), SharingApi.diff.diff())).build()

        fun type(): ObjectType {
            return objectType
        }
    }
}
