/*
 * Builds an object type that implements four interfaces, taken from PlatformPlatformImpl,
 * DataAccessEvent, Navigate and CloudSaveRequestStatus. Each of those companions is initialised
 * before this type is built.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class addContextType {
  public companion object getMetric {
    private val type: ObjectType = ObjectType.Builder(name =
        "IrmaStandardBoxshotEntityTreatment").interfaces(listOf(PlatformPlatformImpl.set.set(),
        DataAccessEvent.set.getMetric(), Navigate.putMetric.putMetric(),
        CloudSaveRequestStatus.CompositeMetrics.getMetric())).build()


    public fun CompositeMetrics(): ObjectType = type
  }
}
