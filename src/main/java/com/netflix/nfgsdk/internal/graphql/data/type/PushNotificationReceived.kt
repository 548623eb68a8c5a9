/*
 * Declares the Apollo object type NGPLeaderboard_NonRecurringError, built with no interfaces or
 * fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PushNotificationReceived {
  companion object {
    val type: ObjectType = ObjectType.Builder("NGPLeaderboard_NonRecurringError")
      .build()
  }
}
