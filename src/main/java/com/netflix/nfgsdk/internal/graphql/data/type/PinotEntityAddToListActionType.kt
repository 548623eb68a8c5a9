/*
 * Builds the GraphQL object type PinotEntityAddToListAction, declaring three interface types taken
 * from other types' companions and members.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class PinotEntityAddToListActionType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("PinotEntityAddToListAction").interfaces(listOf(AppStateType.CompositeMetrics.putMetric(),
        TrackableType.type, Stat.CompositeMetrics.set())).build()
  }
}
