/*
 * Builds the schema object type once when the companion loads, with its name and four interface
 * types; type() returns this one shared instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class IrmaAppIconBillboardEntityTreatment {
  companion object {
    private val type: ObjectType = ObjectType.Builder("IrmaAppIconBillboardEntityTreatment").interfaces(listOf(
        PlatformPlatformImpl.set.set(), DataAccessEvent.set.getMetric(), Navigate.putMetric.putMetric(),
        CloudSaveRequestStatus.CompositeMetrics.getMetric())).build()

    fun type(): ObjectType = type
  }
}
