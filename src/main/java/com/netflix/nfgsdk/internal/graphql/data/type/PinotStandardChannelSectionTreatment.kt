/*
 * Describes the GraphQL object type PinotStandardChannelSectionTreatment for Apollo with one
 * interface.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PinotStandardChannelSectionTreatment {
    companion object {
        /**
         * Its only entry is the same one the AB74427 section treatments use.
         */
        private val objectType: ObjectType =
                ObjectType.Builder("PinotStandardChannelSectionTreatment").interfaces(listOf(CloudSaveWriteType.set.putMetric())).build()

        fun type(): ObjectType {
            return objectType
        }
    }
}
