/*
 * Builds this object type with one interface type, taken from
 * CloudSaveRequestStatus.CompositeMetrics.getMetric().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PinotPausedPlaybackAdEntityTreatment {
  companion object {
    val type: ObjectType = ObjectType.Builder("PinotPausedPlaybackAdEntityTreatment")
        .interfaces(listOf(CloudSaveRequestStatus.CompositeMetrics.getMetric())).build()
  }
}
