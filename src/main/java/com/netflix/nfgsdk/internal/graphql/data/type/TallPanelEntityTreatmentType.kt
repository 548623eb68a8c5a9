/*
 * Builds a single GraphQL object type descriptor that declares four interfaces, each taken from a
 * member chain on another type and listed in that order.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class TallPanelEntityTreatmentType {
  companion object {
    val type: ObjectType = ObjectType.Builder("IrmaTallPanelEntityTreatment")
    .interfaces(listOf(PlatformPlatformImpl.set.set(), DataAccessEvent.set.getMetric(), Navigate.putMetric.putMetric(),
        CloudSaveRequestStatus.CompositeMetrics.getMetric()))
    .build()
  }
}
