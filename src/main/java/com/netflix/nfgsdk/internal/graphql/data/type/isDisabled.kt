/*
 * Describes the GraphQL object type IrmaAndroidPreQuerySearchEntityTreatment, which implements the
 * same four interfaces as the other Irma treatments.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class isDisabled {
  public companion object set {
    /**
     * The interface list is fixed when the companion is built and stays the same afterward.
     */
    private val type: ObjectType = ObjectType.Builder("IrmaAndroidPreQuerySearchEntityTreatment").interfaces(listOf(
        PlatformPlatformImpl.set.set(), DataAccessEvent.set.getMetric(), Navigate.putMetric.putMetric(),
        CloudSaveRequestStatus.CompositeMetrics.getMetric())).build()

    @JvmStatic
    public fun CompositeMetrics(): ObjectType = type

    /**
     * Forwards to the static accessor, so both names yield the same instance.
     */
    public fun putMetric(): ObjectType = CompositeMetrics()
  }
}
