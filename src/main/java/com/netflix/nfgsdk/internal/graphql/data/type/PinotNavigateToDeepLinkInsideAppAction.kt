/*
 * Describes the GraphQL object type PinotNavigateToDeepLinkInsideAppAction for Apollo, with the
 * same two interfaces as the achievements action.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PinotNavigateToDeepLinkInsideAppAction {
    companion object {
        /**
         * Built once, so type() hands back this instance on every call.
         */
        private val objectType: ObjectType =
                ObjectType.Builder("PinotNavigateToDeepLinkInsideAppAction")
                .interfaces(listOf(AppStateType.CompositeMetrics.putMetric(), TrackableType.type)).build()

        fun type(): ObjectType {
            return objectType
        }
    }
}
