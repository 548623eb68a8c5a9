/*
 * Declares a GraphQL object type that implements one interface, taken from CloudSaveWriteType's
 * companion while this companion initializes; getMetric returns the shared instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class AggregatedStat {
  companion object putMetric {
    val type: ObjectType =
        ObjectType.Builder("PinotSuggestionsSectionTreatment")
            .interfaces(listOf(CloudSaveWriteType.set.putMetric()))
            .build()

    fun getMetric(): ObjectType = type
  }
}
