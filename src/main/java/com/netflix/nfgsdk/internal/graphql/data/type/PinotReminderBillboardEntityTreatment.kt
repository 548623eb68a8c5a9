/*
 * Describes the GraphQL object type PinotReminderBillboardEntityTreatment for Apollo; at seven
 * interfaces, it has the most of any type here.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PinotReminderBillboardEntityTreatment {
    companion object {
        /**
         * ContextualEvidenceContainerType.type is a property, while the other six entries are
         * method calls, each evaluated once when the companion initializes.
         */
        private val objectType: ObjectType =
                ObjectType.Builder("PinotReminderBillboardEntityTreatment")
                .interfaces(listOf(FriendshipStatus.diff.diff(), CloudSaveRequestStatus.CompositeMetrics.getMetric(), GamePlayerList.diff.set(), PlayerIdentityServiceStatus.putMetric.putMetric(), NetflixSdkInitializer.CompositeMetrics.diff(), ContextualEvidenceContainerType.type, SharingApi.diff.diff())).build()

        fun type(): ObjectType {
            return objectType
        }
    }
}
