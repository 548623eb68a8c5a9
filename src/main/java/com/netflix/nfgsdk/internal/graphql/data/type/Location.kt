/*
 * Defines the schema object type "PinotNavigateToNetflixAppAction" with two interfaces, one read
 * from AppStateType's accessor and one from TrackableType.type; CompositeMetrics() returns it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class Location {
  public companion object set {
    private val type: ObjectType =
        ObjectType.Builder("PinotNavigateToNetflixAppAction")
            .interfaces(listOf(AppStateType.CompositeMetrics.putMetric(),
            TrackableType.type)).build()

    public fun CompositeMetrics(): ObjectType = type
  }
}
