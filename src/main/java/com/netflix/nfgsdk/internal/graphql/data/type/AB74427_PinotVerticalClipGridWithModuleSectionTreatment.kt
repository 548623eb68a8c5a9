/*
 * Describes the GraphQL object type AB74427_PinotVerticalClipGridWithModuleSectionTreatment for
 * Apollo as one shared ObjectType that type() returns.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class AB74427_PinotVerticalClipGridWithModuleSectionTreatment {
    companion object {
        /**
         * Built once, when the companion initializes, with CloudSaveWriteType.set.putMetric() as
         * its only interface.
         */
        private val objectType: ObjectType =
                ObjectType.Builder("AB74427_PinotVerticalClipGridWithModuleSectionTreatment")
                .interfaces(listOf(CloudSaveWriteType.set.putMetric())).build()

        fun type(): ObjectType {
            return objectType
        }
    }
}
