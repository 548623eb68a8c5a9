/*
 * Builds one GraphQL object type in the companion; getMetric and type() both return that same
 * private instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class AlertClosed {
  companion object CompositeMetrics {
    private val type: ObjectType = ObjectType.Builder("NGPSignupRegistrationMode").build()

    fun getMetric(): ObjectType = type
    fun type() = type
  }
}
