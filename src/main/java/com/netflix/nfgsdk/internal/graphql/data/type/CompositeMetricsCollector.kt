/*
 * Holds one GraphQL object type descriptor whose single interface is the one held in
 * CloudSaveWriteType.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class CompositeMetricsCollector {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("AB71816_PinotStandardTabSectionTreatment")
      .interfaces(listOf(
        CloudSaveWriteType.type
      ))
      .build()
  }
}
