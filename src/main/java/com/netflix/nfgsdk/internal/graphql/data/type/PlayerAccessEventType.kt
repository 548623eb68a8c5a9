/*
 * Builds an ObjectType whose three interfaces come from accessor calls on other type holders,
 * evaluated once when the companion initializes. diff.getMetric() returns the result.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PlayerAccessEventType {
  companion object {
    val type: ObjectType = ObjectType.Builder("PinotPostPlayActionTitleArtEntityTreatment")
        .interfaces(listOf(CloudSaveRequestStatus.CompositeMetrics.getMetric(), GamePlayerList.diff.set(), SharingApi.diff.diff()))
        .build()
  }
  object diff { fun getMetric() = type }
}
