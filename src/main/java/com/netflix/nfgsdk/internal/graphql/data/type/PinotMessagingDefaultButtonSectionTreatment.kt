/*
 * Describes the GraphQL object type PinotMessagingDefaultButtonSectionTreatment as an Apollo
 * ObjectType. It implements two interfaces, the same pair that
 * PinotMessagingHeaderSectionTreatment lists, in the same order.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.InterfaceType
import com.apollographql.apollo.api.ObjectType

private val definition = ObjectType.Builder(
      "PinotMessagingDefaultButtonSectionTreatment"
    ).
    interfaces(listOf<InterfaceType>(
      CloudSaveWriteType.set.putMetric(),
      FirstTimeUserExperienceStart.set.getMetric()
      )).build()

public class PinotMessagingDefaultButtonSectionTreatment {

  public companion object {
    public fun type(): ObjectType = definition
  }
}
