/*
 * Builds the GraphQL object type PinotEntityShareAction with the same three interfaces, in the
 * same order, as PinotEntityAddToListAction.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class PinotEntityShareActionType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("PinotEntityShareAction").interfaces(listOf(AppStateType.CompositeMetrics.putMetric(),
        TrackableType.type, Stat.CompositeMetrics.set())).build()
  }
}
