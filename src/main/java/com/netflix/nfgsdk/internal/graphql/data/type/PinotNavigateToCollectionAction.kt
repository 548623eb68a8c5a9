/*
 * Object type PinotNavigateToCollectionAction, which declares the same two interface entries, in
 * the same order, as AB71816_PinotScrollToEntityAction.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PinotNavigateToCollectionAction {
    companion object {
        val objectType: ObjectType = ObjectType.Builder("PinotNavigateToCollectionAction")
            .interfaces(listOf(
                AppStateType.CompositeMetrics.putMetric(),
                TrackableType.type,
            ))
            .build()
    }
}
