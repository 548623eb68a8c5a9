/*
 * Defines an Apollo ObjectType for PinotBoxShotEntityTreatment with the same two interfaces that
 * GameConfigurationApi uses. putMetric.set returns it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class GameSdkType {
  companion object {
    val type: ObjectType = ObjectType.Builder("PinotBoxShotEntityTreatment").
        interfaces(listOf(CloudSaveRequestStatus.type,
        SharingApi.type)).
        build()
  }
  object putMetric { fun set() = type }
}
