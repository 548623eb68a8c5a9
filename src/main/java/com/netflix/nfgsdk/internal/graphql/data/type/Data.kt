/*
 * Defines an object type that implements four interfaces, one of them DataAccessEvent's interface
 * type. It is exposed through the nested accessor.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class Data {
  companion object {
    val type: ObjectType = ObjectType.Builder("IrmaTrailerWithAppIconEntityTreatment")
        .interfaces(listOf(PlatformPlatformImpl.set.set(), DataAccessEvent.set.getMetric(), Navigate.putMetric.putMetric(), CloudSaveRequestStatus.CompositeMetrics.getMetric())).build()
  }
  object CompositeMetrics { fun CompositeMetrics() = type }
}
