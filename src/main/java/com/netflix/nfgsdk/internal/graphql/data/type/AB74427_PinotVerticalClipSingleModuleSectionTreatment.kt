/*
 * Describes the GraphQL object type AB74427_PinotVerticalClipSingleModuleSectionTreatment for
 * Apollo as a single cached ObjectType.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class AB74427_PinotVerticalClipSingleModuleSectionTreatment {
    companion object {
        /**
         * Its one interface entry matches the grid variant's, and every type() call returns this
         * same instance.
         */
        private val objectType: ObjectType =
                ObjectType.Builder("AB74427_PinotVerticalClipSingleModuleSectionTreatment")
                .interfaces(listOf(CloudSaveWriteType.set.putMetric())).build()

        fun type(): ObjectType {
            return objectType
        }
    }
}
