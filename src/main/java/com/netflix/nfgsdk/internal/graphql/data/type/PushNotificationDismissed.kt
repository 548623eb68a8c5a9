/*
 * Declares the Apollo object type NGPLeaderboard_RecurringState, built with no interfaces or extra
 * fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PushNotificationDismissed {
  companion object {
    val type: ObjectType = ObjectType.Builder("NGPLeaderboard_RecurringState")
      .build()
  }
}
