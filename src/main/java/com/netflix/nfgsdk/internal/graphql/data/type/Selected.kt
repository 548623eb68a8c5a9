package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

/**
 * The possible outcomes of querying for the limits structure.
 */
class Selected {
  companion object {
    /**
     * Union named NGPLimitsResult, with its two member types passed after the name.
     */
    val type: UnionType = UnionType(
        "NGPLimitsResult",
        PushTokenRequested.CompositeMetrics.set(),
        SystemPerformanceTraceReported.set.diff()
    )
  }
  object getMetric { fun CompositeMetrics() = type }
}
