/*
 * Declares the Apollo union type NGPLeaderboard_Outcome, with four member types taken from sibling
 * classes' companion properties.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

class PushNotificationAcknowledged {
  companion object {
    val type: UnionType = UnionType("NGPLeaderboard_Outcome", LocalNotificationScheduled.type, PushNotificationResolved.type, PushNotificationReceived.type, PushServiceInitialized.type)
    /**
     * Returns the property's instance for callers that use call syntax.
     */
    fun type() = type
  }
  /**
   * Also yields that same union instance.
   */
  object diff { fun putMetric() = type }
}
