/*
 * Declares the NGPPlayer_SavePreferredLanguageOutcome union. Its members are the object types
 * returned by three other classes' accessors, and type() returns this same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

class ExperimentationPlayerConfigGet {
  companion object {
    public val unionType: UnionType = UnionType("NGPPlayer_SavePreferredLanguageOutcome",
        CreateDeepLinkEnd.diff.CompositeMetrics(), CurrentProfileGetError.getMetric.diff(),
        ApiStartMobile.CompositeMetrics.CompositeMetrics())
    fun type() = unionType
  }
}
