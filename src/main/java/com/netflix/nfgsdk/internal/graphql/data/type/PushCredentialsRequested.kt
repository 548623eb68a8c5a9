/*
 * Declares the Apollo union type NGPLeaderboard_EntriesOutcome, whose members are the
 * NGPLeaderboard_EntriesConnection and PerformanceTraceReported types.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

class PushCredentialsRequested {
  companion object {
    val type: UnionType = UnionType("NGPLeaderboard_EntriesOutcome", NGPLeaderboard_EntriesConnection.type, PerformanceTraceReported.type)
    /**
     * Function form of the property, so callers using type() get the same instance.
     */
    fun type() = type
  }
}
