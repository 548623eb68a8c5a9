/*
 * Defines the GraphQL object type PinotMessagingTitleRowSectionTreatment with two interfaces.
 * CompositeMetrics(), getMetric.diff() and type all return that one instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

object TelemetryApi {

    /**
     * This is built on first access to TelemetryApi, which reads the interface holders in
     * CloudSaveWriteType and FirstTimeUserExperienceStart at that moment.
     */
    private val set: ObjectType = ObjectType.Builder("PinotMessagingTitleRowSectionTreatment")
        .interfaces(
            listOf(
                CloudSaveWriteType.set.putMetric(),
                FirstTimeUserExperienceStart.set.getMetric()
            )
        )
        .build()

fun CompositeMetrics(): ObjectType {
        return set
    }

    object getMetric {
fun diff(): ObjectType {
            return TelemetryApi.CompositeMetrics()
        }
    }
  val type get() = this.set
}
