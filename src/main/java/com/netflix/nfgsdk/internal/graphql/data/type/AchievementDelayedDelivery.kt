/*
 * Builds object type NGPPlayer_AcknowledgeEnforcementError with no interfaces; AchievementError
 * lists it as a union member.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class AchievementDelayedDelivery {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "NGPPlayer_AcknowledgeEnforcementError")
        .build()
  }
}
