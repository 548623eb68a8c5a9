/*
 * Builds one GraphQL object type descriptor that implements four interfaces, each read from
 * another class's companion constant. The nested accessor returns that same descriptor.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class CpuFrequencyMetricsCollector {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("AB74427_PinotVerticalClipCardEntityTreatment")
      .interfaces(listOf(
        CloudSaveRequestStatus.type,
        GamePlayerList.type,
        NetflixSdkInitializer.type,
        SharingApi.type
      ))
      .build()
  }
  object CompositeMetrics { fun CompositeMetrics() = type }
}
