/*
 * Declares the GraphQL object type PinotResumeGameAction for Apollo, implementing
 * AppStateType.CompositeMetrics.putMetric() and TrackableType.type as interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class PinotResumeGameActionType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("PinotResumeGameAction")
        .interfaces(listOf(AppStateType.CompositeMetrics.putMetric(), TrackableType.type))
        .build()
  }
}
