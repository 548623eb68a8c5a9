/*
 * Describes the GraphQL object type PinotStandardCloudAppIconEntityTreatment for Apollo with five
 * interfaces, built once and shared through type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PinotStandardCloudAppIconEntityTreatment {
    companion object {
        /**
         * This matches the reminder billboard's list with its FriendshipStatus and GamePlayerList
         * entries removed, and the remaining order is kept.
         */
        private val objectType: ObjectType =
                ObjectType.Builder("PinotStandardCloudAppIconEntityTreatment")
                .interfaces(listOf(CloudSaveRequestStatus.CompositeMetrics.getMetric(), PlayerIdentityServiceStatus.putMetric.putMetric(), NetflixSdkInitializer.CompositeMetrics.diff(), ContextualEvidenceContainerType.type, SharingApi.diff.diff())).build()

        fun type(): ObjectType {
            return objectType
        }
    }
}
