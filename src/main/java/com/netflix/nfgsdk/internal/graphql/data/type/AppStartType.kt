/*
 * Describes a GraphQL object type that implements three interfaces, each obtained from another
 * type's companion while this companion initializes; putMetric returns the one shared instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class AppStartType {
  companion object getMetric {
    val type: ObjectType =
        ObjectType.Builder("IrmaCreatorHomeSectionTreatment")
            .interfaces(listOf(PlatformPlatformImpl.set.set(),
            Navigate.putMetric.putMetric(), CloudSaveRequestStatus.CompositeMetrics.getMetric()))
            .build()

    fun putMetric(): ObjectType = type
  }
}
