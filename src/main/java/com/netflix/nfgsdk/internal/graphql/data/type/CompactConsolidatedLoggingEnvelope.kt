/*
 * Holds one GraphQL object type descriptor that declares no interfaces. The nested accessor's
 * set() returns that same constant.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class CompactConsolidatedLoggingEnvelope {
  public companion object {
    public val type: ObjectType =
        ObjectType.Builder("NGPFriendship_InvitationNotFoundError").build()
  }
  object CompositeMetrics { fun set() = type }
}
