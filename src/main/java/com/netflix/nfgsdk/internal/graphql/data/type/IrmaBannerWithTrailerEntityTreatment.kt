/*
 * Builds the schema object type once when the companion loads, with its name and four interface
 * types, and returns that shared instance from type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class IrmaBannerWithTrailerEntityTreatment {
  companion object {
    private val type: ObjectType = ObjectType.Builder("IrmaBannerWithTrailerEntityTreatment").interfaces(listOf(
        PlatformPlatformImpl.set.set(), DataAccessEvent.set.getMetric(), Navigate.putMetric.putMetric(),
        CloudSaveRequestStatus.CompositeMetrics.getMetric())).build()

    fun type(): ObjectType = type
  }
}
