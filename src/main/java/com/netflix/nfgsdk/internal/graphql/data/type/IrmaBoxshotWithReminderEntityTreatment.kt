/*
 * Builds the schema object type once, with the same four interface types as the other billboard
 * treatments, and returns that shared instance from type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class IrmaBoxshotWithReminderEntityTreatment {
  companion object {
    private val type: ObjectType = ObjectType.Builder("IrmaBoxshotWithReminderEntityTreatment").interfaces(listOf(
        PlatformPlatformImpl.set.set(), DataAccessEvent.set.getMetric(), Navigate.putMetric.putMetric(),
        CloudSaveRequestStatus.CompositeMetrics.getMetric())).build()

    fun type(): ObjectType = type
  }
}
