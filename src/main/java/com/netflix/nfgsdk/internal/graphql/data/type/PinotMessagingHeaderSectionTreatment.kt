/*
 * Describes the GraphQL object type PinotMessagingHeaderSectionTreatment as a shared Apollo
 * ObjectType. Its two interfaces come from other types' companions, read once when the definition
 * is built.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.InterfaceType
import com.apollographql.apollo.api.ObjectType

private val definition = ObjectType.Builder(
      "PinotMessagingHeaderSectionTreatment"
    ).
    interfaces(listOf<InterfaceType>(
      CloudSaveWriteType.set.putMetric(),
      FirstTimeUserExperienceStart.set.getMetric()
      )).build()

public class PinotMessagingHeaderSectionTreatment {

  public companion object {
    public fun type(): ObjectType = definition
  }
}
