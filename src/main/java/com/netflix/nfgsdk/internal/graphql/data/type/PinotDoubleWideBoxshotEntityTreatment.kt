/*
 * Builds this object type with two interface types, taken from CloudSaveRequestStatus and
 * SharingApi members.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PinotDoubleWideBoxshotEntityTreatment {
  companion object {
    val type: ObjectType = ObjectType.Builder("PinotDoubleWideBoxshotEntityTreatment")
        .interfaces(listOf(CloudSaveRequestStatus.CompositeMetrics.getMetric(),
            SharingApi.diff.diff())).build()
  }
}
