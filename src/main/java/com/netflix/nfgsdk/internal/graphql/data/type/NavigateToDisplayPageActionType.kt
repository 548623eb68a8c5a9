/*
 * Declares PinotNavigateToDisplayPageAction with three interfaces, the first two matching the app
 * store sheet action's list; the descriptor is created once, at companion initialization.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class NavigateToDisplayPageActionType {
  companion object {
    private  val typeObject: ObjectType = ObjectType.Builder("PinotNavigateToDisplayPageAction")
        .interfaces(listOf(
          AppStateType.CompositeMetrics.putMetric(), 
          TrackableType.type, 
          Stat.CompositeMetrics.set())
        ).build()
    fun type(): ObjectType = typeObject
  }
}
