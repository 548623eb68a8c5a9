/*
 * Describes the GraphQL object type PinotStandardEducationBillboardEntityTreatment as an Apollo
 * ObjectType that implements five interfaces. These are gathered from other types' companions when
 * the definition is initialized, so those companions are initialized first.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.InterfaceType
import com.apollographql.apollo.api.ObjectType

private val definition = ObjectType.Builder(
      "PinotStandardEducationBillboardEntityTreatment"
    ).
    interfaces(listOf<InterfaceType>(
      FriendshipStatus.diff.diff(),
      CloudSaveRequestStatus.CompositeMetrics.getMetric(),
      GamePlayerList.diff.set(),
      ContextualEvidenceContainerType.type,
      SharingApi.diff.diff()
      )).build()

public class PinotStandardEducationBillboardEntityTreatment {

  public companion object {
    /**
     * Returns the prebuilt descriptor; nothing is rebuilt per call.
     */
    public fun type(): ObjectType = definition
  }
}
