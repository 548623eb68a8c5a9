/*
 * Declares the NGPProfileSwitchOutcome union of three object types. One of them is this package's
 * NGPProfileSwitchFailure, and another is NGPProfile; type returns the same union.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

class FetchPlayerAutoGenHandlesEnd {
  companion object {
    public val unionType: UnionType = UnionType("NGPProfileSwitchOutcome",
        ExternalControllerDisconnected.objectType,
        FetchPlayerAutoGenHandlesError.objectType,
        LegacyNetflixAccessTokenGet.CompositeMetrics.set())
    val type get() = unionType
  }
}
