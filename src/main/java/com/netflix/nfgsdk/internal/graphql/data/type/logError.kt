/*
 * Describes the GraphQL object type CREX_PinotConversationalCardEntityTreatment, which implements
 * two interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class logError {
  public companion object putMetric {
    /**
     * The value is private and built once, so only CompositeMetrics() and set() expose it.
     */
    private val type: ObjectType = ObjectType.Builder("CREX_PinotConversationalCardEntityTreatment").interfaces(listOf(
        CloudSaveRequestStatus.CompositeMetrics.getMetric(), SharingApi.diff.diff())).build()

    @JvmStatic
    public fun CompositeMetrics(): ObjectType = type

    public fun set(): ObjectType = CompositeMetrics()
  }
}
