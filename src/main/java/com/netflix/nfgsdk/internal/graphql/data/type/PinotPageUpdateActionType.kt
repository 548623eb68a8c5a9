/*
 * Builds the GraphQL object type PinotPageUpdateAction implementing two interfaces, the first two
 * also used by the entity action types.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class PinotPageUpdateActionType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("PinotPageUpdateAction").interfaces(listOf(AppStateType.CompositeMetrics.putMetric(),
        TrackableType.type)).build()
  }
}
