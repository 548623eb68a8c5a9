/*
 * Builds one ObjectType descriptor with three interfaces, read from other types' accessors when
 * this object first initialises.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public object EntityThumbRatingAction {
  private val type: ObjectType = ObjectType.Builder("AB74220_PinotEntityThumbRatingAction").interfaces(listOf(AppStateType.CompositeMetrics.putMetric(), TrackableType.type, Stat.CompositeMetrics.set())).build()

  public fun objectType(): ObjectType = type
}
