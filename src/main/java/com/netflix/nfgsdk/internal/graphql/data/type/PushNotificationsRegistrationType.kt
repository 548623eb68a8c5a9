/*
 * Declares the Apollo object type NGPAchievement_ArchivedAchievementError with no interfaces;
 * putMetric.set() returns that same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PushNotificationsRegistrationType {
  companion object {
    val type: ObjectType = ObjectType.Builder("NGPAchievement_ArchivedAchievementError")
      .build()
  }
  object putMetric { fun set() = type }
}
