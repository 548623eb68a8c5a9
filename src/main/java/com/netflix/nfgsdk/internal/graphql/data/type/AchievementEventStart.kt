/*
 * Defines the union NGPPlayer_ClaimGuestOutcome over five object types, ending with
 * AchievementEventEnd's NGPPlayer_ClaimGuestError; diff.getMetric() returns that same UnionType.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

public class AchievementEventStart {
  public companion object {
    public val type: UnionType = UnionType(
        "NGPPlayer_ClaimGuestOutcome", AchievementReadReceipt.type,
        ApiErrorMobile.type, AchievementShowNotification.type,
        AchievementNotificationShown.type, AchievementEventEnd.type
    )
  }
  object diff { fun getMetric() = type }
}
