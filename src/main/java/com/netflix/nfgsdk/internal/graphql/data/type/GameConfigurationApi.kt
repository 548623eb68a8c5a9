/*
 * Defines an Apollo ObjectType for PinotChannelBoxshotEntityTreatment with two interfaces taken
 * from other classes. The nested object's putMetric returns that same descriptor.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class GameConfigurationApi {
  companion object {
    val type: ObjectType = ObjectType.Builder("PinotChannelBoxshotEntityTreatment").
        interfaces(listOf(CloudSaveRequestStatus.type,
        SharingApi.type)).
        build()
  }
  object diff { fun putMetric() = type }
}
