/*
 * Declares the Apollo object type NGPAchievement_Locked with no interfaces; getMetric.diff()
 * returns that same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PushCredentialsRequestedStatus {
  companion object {
    val type: ObjectType = ObjectType.Builder("NGPAchievement_Locked")
      .build()
  }
  object getMetric { fun diff() = type }
}
