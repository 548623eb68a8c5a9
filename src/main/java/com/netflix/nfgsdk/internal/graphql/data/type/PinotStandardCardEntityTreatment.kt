/*
 * Describes the GraphQL object type PinotStandardCardEntityTreatment for Apollo with three
 * interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PinotStandardCardEntityTreatment {
    companion object {
        /**
         * Built once from a fixed list, and the ab74606 preview tile repeats these entries with
         * one more inserted third.
         */
        private val objectType: ObjectType =
                ObjectType.Builder("PinotStandardCardEntityTreatment")
                .interfaces(listOf(CloudSaveRequestStatus.CompositeMetrics.getMetric(), GamePlayerList.diff.set(), SharingApi.diff.diff())).build()

        fun type(): ObjectType {
            return objectType
        }
    }
}
