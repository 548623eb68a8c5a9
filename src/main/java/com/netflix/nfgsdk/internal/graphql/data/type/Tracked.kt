/*
 * Holds the GraphQL object type NGPAchievement_UnlockSuccess. CompositeMetrics() and set.diff()
 * both return the one instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

object Tracked {

    private val putMetric: ObjectType = ObjectType.Builder("NGPAchievement_UnlockSuccess")
        .build()

fun CompositeMetrics(): ObjectType {
        return putMetric
    }

    object set {
fun diff(): ObjectType {
            return Tracked.CompositeMetrics()
        }
    }
}
