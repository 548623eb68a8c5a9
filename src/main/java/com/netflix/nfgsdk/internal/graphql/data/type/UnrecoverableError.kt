/*
 * Holds the GraphQL interface type NGPSocial_ErrorOutcome, built with no extra settings.
 * CompositeMetrics(), getMetric.putMetric() and type all return that single instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.InterfaceType

object UnrecoverableError {

    private val set: InterfaceType = InterfaceType.Builder("NGPSocial_ErrorOutcome")
        .build()

fun CompositeMetrics(): InterfaceType {
        return set
    }

    object getMetric {
fun putMetric(): InterfaceType {
            return UnrecoverableError.CompositeMetrics()
        }
    }
  val type get() = this.set
}
