/*
 * Declares a compiled GraphQL object type named by its schema string that implements two
 * interfaces taken from other classes' accessors, and makes it reachable through a nested
 * accessor.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class CpuFrequencyMetricsCollectorInitializer {
  companion object {
    val type: ObjectType = ObjectType.Builder("AB74427_PinotVerticalClipSingleModuleEntityTreatment")
        .interfaces(listOf(CloudSaveRequestStatus.CompositeMetrics.getMetric(), SharingApi.diff.diff())).build()
  }
  object getMetric { fun putMetric() = type }
}
