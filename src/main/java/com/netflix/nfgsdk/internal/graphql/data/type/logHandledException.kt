/*
 * Describes the GraphQL object type IrmaCharacterCircleEntityTreatment, which implements four
 * interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class logHandledException {
  public companion object putMetric {
    /**
     * The interface list matches the one in isDebug and isDisabled, and each interface is read
     * from another companion at initialization.
     */
    private val type: ObjectType = ObjectType.Builder("IrmaCharacterCircleEntityTreatment").interfaces(listOf(
        PlatformPlatformImpl.set.set(), DataAccessEvent.set.getMetric(), Navigate.putMetric.putMetric(),
        CloudSaveRequestStatus.CompositeMetrics.getMetric())).build()

    @JvmStatic
    public fun putMetric(): ObjectType = type

    /**
     * Forwards to putMetric(), so both accessors return the same instance.
     */
    public fun CompositeMetrics(): ObjectType = putMetric()
  }
}
