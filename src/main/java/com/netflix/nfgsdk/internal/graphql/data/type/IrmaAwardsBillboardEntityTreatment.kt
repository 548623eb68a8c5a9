/*
 * Builds the schema object type once with five interface types: the four used by the other
 * billboard treatments plus one from GamePlayerList, returned by type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class IrmaAwardsBillboardEntityTreatment {
  companion object {
    private val type: ObjectType = ObjectType.Builder("IrmaAwardsBillboardEntityTreatment").interfaces(listOf(
        PlatformPlatformImpl.set.set(), DataAccessEvent.set.getMetric(), Navigate.putMetric.putMetric(),
        CloudSaveRequestStatus.CompositeMetrics.getMetric(), GamePlayerList.diff.set())).build()

    fun type(): ObjectType = type
  }
}
