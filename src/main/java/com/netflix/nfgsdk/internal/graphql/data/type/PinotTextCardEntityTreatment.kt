/*
 * Describes the GraphQL object type PinotTextCardEntityTreatment for Apollo with two interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PinotTextCardEntityTreatment {
    companion object {
        /**
         * Its entries are identical to those of the tall panel and ranked app icon treatments.
         */
        private val objectType: ObjectType =
                ObjectType.Builder("PinotTextCardEntityTreatment")
                .interfaces(listOf(CloudSaveRequestStatus.CompositeMetrics.getMetric(), SharingApi.diff.diff())).build()

        fun type(): ObjectType {
            return objectType
        }
    }
}
