/*
 * Holds the GraphQL object type PinotMultiHeadlineSectionTreatment, which implements the single
 * interface from CloudSaveWriteType.set.putMetric(). set(), CompositeMetrics.CompositeMetrics()
 * and type all return that same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

object TelemetryExtendedApi {

    private val set: ObjectType = ObjectType.Builder("PinotMultiHeadlineSectionTreatment")
        .interfaces(
            listOf(
                CloudSaveWriteType.set.putMetric()
            )
        )
        .build()

fun set(): ObjectType {
        return set
    }

    object CompositeMetrics {
fun CompositeMetrics(): ObjectType {
            return TelemetryExtendedApi.set()
        }
    }
  val type get() = this.set
}
