/*
 * Builds an ObjectType that implements two interfaces, one obtained through an accessor on
 * AppStateType and one read directly from TrackableType. The nested set() returns it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PlayerAccessEvent {
  companion object {
    val type: ObjectType = ObjectType.Builder("PinotPageRefreshAction")
        .interfaces(listOf(AppStateType.CompositeMetrics.putMetric(), TrackableType.type))
        .build()
  }
  object set { fun set() = type }
}
