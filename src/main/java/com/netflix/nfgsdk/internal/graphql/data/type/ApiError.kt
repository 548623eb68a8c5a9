/*
 * Declares a GraphQL union type over three member object types, each read from another type's
 * companion when this companion initializes; getMetric returns the union.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

class ApiError {
  companion object set {
    val type: UnionType =
        UnionType("NGPLinks_GetLinkContextOutcome",
            GameplayEvent.CompositeMetrics.putMetric(),
            ErrorOccurred.set.CompositeMetrics(), CrossPlatformSharedMetadata.getMetric.diff())

    fun getMetric(): UnionType = type
  }
}
