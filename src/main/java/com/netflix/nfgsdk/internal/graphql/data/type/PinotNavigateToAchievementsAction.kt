/*
 * Describes the GraphQL object type PinotNavigateToAchievementsAction for Apollo with two
 * interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PinotNavigateToAchievementsAction {
    companion object {
        /**
         * One entry comes from a method call and the other from the property TrackableType.type,
         * and the companions they reference are initialized on first access while this list is
         * built.
         */
        private val objectType: ObjectType =
                ObjectType.Builder("PinotNavigateToAchievementsAction")
                .interfaces(listOf(AppStateType.CompositeMetrics.putMetric(), TrackableType.type)).build()

        fun type(): ObjectType {
            return objectType
        }
    }
}
