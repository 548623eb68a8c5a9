/*
 * Declares the GraphQL object type PinotGetMobileAppAction for Apollo, implementing the interfaces
 * from AppStateType.CompositeMetrics.putMetric() and TrackableType.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class PinotGetMobileAppActionType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("PinotGetMobileAppAction")
        .interfaces(listOf(AppStateType.CompositeMetrics.putMetric(), TrackableType.type))
        .build()
  }
}
