/*
 * Builds the schema object type once with two interface types, both also listed by the preview
 * tile type, and returns it from type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PinotPostPlayStandardTileEntityTreatment {
  companion object {
    private val type: ObjectType = ObjectType.Builder("PinotPostPlayStandardTileEntityTreatment").interfaces(listOf(
        CloudSaveRequestStatus.CompositeMetrics.getMetric(), SharingApi.diff.diff())).build()

    fun type(): ObjectType = type
  }
}
