/*
 * Builds the Apollo descriptor for the GraphQL object type
 * AB71816_PinotDetailsTabSectionTreatment, which declares a single interface, and builds it only
 * once.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.InterfaceType
import com.apollographql.apollo.api.ObjectType

private val definition = ObjectType.Builder(
      "AB71816_PinotDetailsTabSectionTreatment"
    ).
    interfaces(listOf<InterfaceType>(
      CloudSaveWriteType.set.putMetric()
      )).build()

public class AB71816_PinotDetailsTabSectionTreatment {

  public companion object {
    /**
     * Returns the same shared instance on every call.
     */
    public fun type(): ObjectType = definition
  }
}
