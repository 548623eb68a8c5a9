/*
 * Declares the GraphQL object type PinotNavigateToAppStoreAction for Apollo, implementing the same
 * two interfaces as PinotGetMobileAppAction and PinotResumeGameAction.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class PinotNavigateToAppStoreActionType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("PinotNavigateToAppStoreAction")
        .interfaces(listOf(AppStateType.CompositeMetrics.putMetric(), TrackableType.type))
        .build()
  }
}
