/*
 * Declares the GraphQL object type AB70657_PinotSpotlightSectionTreatment for Apollo, with one
 * implemented interface taken from CloudSaveWriteType.set.putMetric().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class AB70657_PinotSpotlightSectionTreatmentType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("AB70657_PinotSpotlightSectionTreatment")
        .interfaces(listOf(CloudSaveWriteType.set.putMetric()))
        .build()
  }
}
