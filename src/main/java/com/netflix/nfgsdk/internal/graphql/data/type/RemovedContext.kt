/*
 * Declares the Apollo union type NGPFriendship_RejectInvitationOutcome, whose three members come
 * from the AppHeartbeat, CompactConsolidatedLoggingEnvelope and Operation companions.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

class RemovedContext {
  companion object {
    val type: UnionType = UnionType("NGPFriendship_RejectInvitationOutcome", AppHeartbeat.type, CompactConsolidatedLoggingEnvelope.type, Operation.type)
  }
}
