/*
 * Describes the GraphQL object type PinotEntityPlaybackAction as an Apollo ObjectType with three
 * interfaces. The list mixes method calls with a property read, TrackableType.type, but every
 * entry must be an InterfaceType.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.InterfaceType
import com.apollographql.apollo.api.ObjectType

private val definition = ObjectType.Builder(
      "PinotEntityPlaybackAction"
    ).
    interfaces(listOf<InterfaceType>(
      AppStateType.CompositeMetrics.putMetric(),
      TrackableType.type,
      Stat.CompositeMetrics.set()
      )).build()

public class PinotEntityPlaybackAction {

  public companion object {
    public fun type(): ObjectType = definition
  }
}
