/*
 * Holds the Apollo interface type PinotBaseAction, which extends TrackableType's interface;
 * Accessors.type() and CompositeMetrics.putMetric() both return that one instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.InterfaceType

class AppStateType {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("PinotBaseAction").
        interfaces(listOf(TrackableType.type)).build()
  }
  object Accessors { fun type() = type }
  object CompositeMetrics { fun putMetric() = type }
}
