/*
 * Holds the GraphQL object type NGPAchievement_Unlocked. The private property and the
 * CompositeMetrics() function share a name, and putMetric.getMetric() and type return the same
 * instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

object TrackingInfo {

    private val CompositeMetrics: ObjectType = ObjectType.Builder("NGPAchievement_Unlocked")
        .build()

fun CompositeMetrics(): ObjectType {
        return CompositeMetrics
    }

    object putMetric {
fun getMetric(): ObjectType {
            return TrackingInfo.CompositeMetrics()
        }
    }
  val type get() = this.CompositeMetrics
}
