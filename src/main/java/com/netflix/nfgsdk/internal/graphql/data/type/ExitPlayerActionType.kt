/*
 * Describes the GraphQL object "PinotExitPlayerAction", which implements two interfaces, including
 * TrackableType.type. Reference returns the same instance, built at initialisation.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public object ExitPlayerActionType {
  public val type: ObjectType = ObjectType.Builder("PinotExitPlayerAction")
      .interfaces(listOf(AppStateType.CompositeMetrics.putMetric(), TrackableType.type))
      .build()

  public object Reference {
    public val type: ObjectType
      get() = ExitPlayerActionType.type
  }
}
