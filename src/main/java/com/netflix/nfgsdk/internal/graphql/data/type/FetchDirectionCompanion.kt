/*
 * Declares the PinotSmallGameUpdateWithAppIconEntityTreatment object type, which implements two
 * interfaces taken from other classes. getMetric.getMetric() returns that same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class FetchDirectionCompanion {
  companion object {
    public val objectType: ObjectType =
        ObjectType.Builder("PinotSmallGameUpdateWithAppIconEntityTreatment")
        .interfaces(listOf(CloudSaveRequestStatus.CompositeMetrics.getMetric(),
        SharingApi.diff.diff())).build()
  }
  object getMetric { fun getMetric() = objectType }
}
