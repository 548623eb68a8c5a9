/*
 * Declares the GraphQL union NGPAchievement_UnlockOutcome once, in a companion field, with three
 * member types taken from accessors on other generated classes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

/**
 * The possible outcomes of unlocking an achievement.
 */
class SampleEventArgs {
  companion object {
    val type: UnionType = UnionType(
        "NGPAchievement_UnlockOutcome",
        Tracked.set.diff(),
        NGPAchievement_UnknownAchievementError.type(),
        PushNotificationsRegistrationType.putMetric.set()
    )
  }
}
