/*
 * Builds a union type with three possible object members, each read through another class's nested
 * accessor, listed in argument order.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

class CreateDeepLinkStart {
  companion object {
    val type: UnionType = UnionType("NGPPlayer_SuggestHandleOutcome", ExperimentationPlayerConfigGetError.diff.diff(), ApiEndMobile.getMetric.CompositeMetrics(), ExperimentationPlayerConfigGetEnd.getMetric.putMetric())
  }
}
