/*
 * Builds one ObjectType descriptor with the same three interfaces, in the same order, as
 * EntityThumbRatingAction, differing only in its type name.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public object NavigateToGameUpdateAction {
  private val type: ObjectType = ObjectType.Builder("PinotNavigateToGameUpdateAction").interfaces(listOf(AppStateType.CompositeMetrics.putMetric(),
      TrackableType.type, Stat.CompositeMetrics.set())).build()

  public fun objectType(): ObjectType = type
}
