/*
 * Declares a GraphQL union type over three member object types, each taken from another type's
 * companion during initialization; CompositeMetrics returns the union.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

class ApiBase {
  companion object set {
    val type: UnionType = UnionType("NGPLinks_GenerateLinkOutcome",
        ApiStart.set.diff(), ErrorOccurred.set.CompositeMetrics(),
        GameHeartbeat.CompositeMetrics.diff())

    fun CompositeMetrics(): UnionType = type
  }
}
