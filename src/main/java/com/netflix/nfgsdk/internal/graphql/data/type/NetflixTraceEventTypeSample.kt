/*
 * Holds the Apollo object type for the NGPAchievement_AchievementLockedError schema name, built
 * once and returned by the companion type getter.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class NetflixTraceEventTypeSample {
    companion object {
        val objectType: ObjectType =
        ObjectType.Builder("NGPAchievement_AchievementLockedError").build()
      val type get() = objectType
    }
}
