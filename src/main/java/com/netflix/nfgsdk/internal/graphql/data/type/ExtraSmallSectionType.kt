/*
 * Describes the GraphQL object "PinotExtraSmallSectionTreatment" with a single interface.
 * Reference hands back the same instance, which is built once.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public object ExtraSmallSectionType {
  public val type: ObjectType = ObjectType.Builder("PinotExtraSmallSectionTreatment")
      .interfaces(listOf(CloudSaveWriteType.set.putMetric())).build()

  public object Reference {
    public val type: ObjectType
      get() = ExtraSmallSectionType.type
  }
}
