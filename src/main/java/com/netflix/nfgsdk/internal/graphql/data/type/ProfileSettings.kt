/*
 * Declares the Apollo union type NGPAchievement_MarkAsReadOutcome with three member types, the
 * middle one fetched through a type() call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

class ProfileSettings {
  companion object {
    val type: UnionType = UnionType("NGPAchievement_MarkAsReadOutcome", SampleEvent.type, NGPAchievement_UnknownAchievementError.type(), NetflixTraceEventTypeSample.type)
  }
}
