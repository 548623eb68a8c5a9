/*
 * Declares the Apollo union type NGPLeaderboard_EntryOutcome, with Presented and
 * PerformanceTraceReported as its members.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

class PushNotificationPresented {
  companion object {
    val type: UnionType = UnionType("NGPLeaderboard_EntryOutcome", Presented.type, PerformanceTraceReported.type)
    /**
     * Returns the same instance as the property.
     */
    fun type() = type
  }
}
