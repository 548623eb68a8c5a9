/*
 * Builds the schema object type once with three interface types and returns that instance from
 * type(); the standard tile type uses two of these.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PinotPostPlayPreviewTileEntityTreatment {
  companion object {
    private val type: ObjectType = ObjectType.Builder("PinotPostPlayPreviewTileEntityTreatment").interfaces(listOf(
        CloudSaveRequestStatus.CompositeMetrics.getMetric(), GamePlayerList.diff.set(),
        SharingApi.diff.diff())).build()

    fun type(): ObjectType = type
  }
}
