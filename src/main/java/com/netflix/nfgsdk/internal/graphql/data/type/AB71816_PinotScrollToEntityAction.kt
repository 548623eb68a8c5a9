/*
 * Declares the Apollo object type AB71816_PinotScrollToEntityAction as a companion constant that
 * lists two interface entries built from other type holders.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class AB71816_PinotScrollToEntityAction {
    companion object {
        val objectType: ObjectType = ObjectType.Builder("AB71816_PinotScrollToEntityAction")
            .interfaces(listOf(
                AppStateType.CompositeMetrics.putMetric(),
                TrackableType.type,
            ))
            .build()
    }
}
