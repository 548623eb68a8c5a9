/*
 * Defines a compiled object type that implements one interface read from another class's accessor,
 * exposed only as the companion value.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class CpuMetricsCollectorInitializer {
  companion object {
    val type: ObjectType = ObjectType.Builder("ab67034_PinotVerticalClipFanSectionTreatment")
        .interfaces(listOf(CloudSaveWriteType.set.putMetric())).build()
  }
}
