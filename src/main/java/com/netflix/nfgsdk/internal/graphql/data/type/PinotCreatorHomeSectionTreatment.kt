/*
 * Describes the GraphQL object type PinotCreatorHomeSectionTreatment as a shared Apollo
 * ObjectType, built on first use, that implements the one interface returned by
 * CloudSaveWriteType.set.putMetric().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.InterfaceType
import com.apollographql.apollo.api.ObjectType

private val definition = ObjectType.Builder(
      "PinotCreatorHomeSectionTreatment"
    ).
    interfaces(listOf<InterfaceType>(
      CloudSaveWriteType.set.putMetric()
      )).build()

public class PinotCreatorHomeSectionTreatment {

  public companion object {
    public fun type(): ObjectType = definition
  }
}
