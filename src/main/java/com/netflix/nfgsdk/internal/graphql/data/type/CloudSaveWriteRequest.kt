/*
 * Declares the union NGPPlayer_ProfileIconOutcome of the type from
 * AchievementSelected.diff.CompositeMetrics() and AuthCheckSucceeded's type;
 * putMetric.CompositeMetrics() returns it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

class CloudSaveWriteRequest {
  companion object {
    val type: UnionType = UnionType("NGPPlayer_ProfileIconOutcome", AchievementSelected.diff.CompositeMetrics(), AuthCheckSucceeded.type)
  }
  object putMetric { fun CompositeMetrics() = type }
}
