/*
 * Builds a union type with eight possible members. Seven come from other classes' nested
 * accessors, and InvitedPlayerBlockedErrorType.type is passed directly.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

class DataPerformanceTraceReported {
  companion object {
    val type: UnionType = UnionType("NGPFriendship_SendInvitationOutcome", DiscreteAction.getMetric.CompositeMetrics(), GameAppVersion.set.putMetric(), EngagementState.putMetric.set(), InvitedPlayerBlockedErrorType.type, AddedMultipleContexs.diff.getMetric(), WiredConnection.diff.CompositeMetrics(), UserInput.set.set(), DiscreteEvent.putMetric.getMetric())
  }
}
