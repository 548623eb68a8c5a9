/*
 * Declares a schema object type with no interfaces, which is reachable both as the public type
 * field and through type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class NGPAchievement_UnknownAchievementError {
  companion object {
    val type: ObjectType = ObjectType.Builder("NGPAchievement_UnknownAchievementError").build()

    fun type(): ObjectType = type
  }
}
