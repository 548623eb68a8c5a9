/*
 * Creates one GraphQL object type once in the companion; CompositeMetrics and type() are two
 * accessors for the same private instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class AlertPresented {
  companion object putMetric {
    private val type: ObjectType = ObjectType.Builder("NGPSignupReturningAccountMode").build()

    fun CompositeMetrics(): ObjectType = type
    fun type() = type
  }
}
