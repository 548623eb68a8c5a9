/*
 * Describes the GraphQL object type PinotPlayGameBillboardEntityTreatment for Apollo with three
 * interfaces, fixed when the companion initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PinotPlayGameBillboardEntityTreatment {
    companion object {
        /**
         * It has the same three interface entries, in the same order, as
         * PinotStandardCardEntityTreatment.
         */
        private val objectType: ObjectType =
                ObjectType.Builder("PinotPlayGameBillboardEntityTreatment")
                .interfaces(listOf(CloudSaveRequestStatus.CompositeMetrics.getMetric(), GamePlayerList.diff.set(), SharingApi.diff.diff())).build()

        fun type(): ObjectType {
            return objectType
        }
    }
}
