/*
 * Defines the GraphQL union NGPFriendship_AcceptInvitationOutcome over five member object types
 * read from other holders. getMetric(), putMetric.diff() and type return that one instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

object TestAllocations {

    /**
     * The members include the success, limit-error and error object types from UiLocale, UserInput
     * and TimeZone.
     */
    private val CompositeMetrics: UnionType = UnionType(
        "NGPFriendship_AcceptInvitationOutcome",
        UiLocale.getMetric.putMetric(),
        CompactConsolidatedLoggingEnvelope.CompositeMetrics.set(),
        WiredConnection.diff.CompositeMetrics(),
        UserInput.set.set(),
        TimeZone.getMetric.CompositeMetrics()
    )

fun getMetric(): UnionType {
        return CompositeMetrics
    }

    object putMetric {
fun diff(): UnionType {
            return TestAllocations.getMetric()
        }
    }
  val type get() = this.CompositeMetrics
}
