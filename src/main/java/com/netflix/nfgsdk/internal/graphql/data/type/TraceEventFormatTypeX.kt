/*
 * Holds the GraphQL object type NGPAndroidSdkConfig, which has no interfaces. getMetric() and
 * CompositeMetrics.putMetric() return that same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

object TraceEventFormatTypeX {

    private val set: ObjectType = ObjectType.Builder("NGPAndroidSdkConfig")
        .build()

fun getMetric(): ObjectType {
        return set
    }

    object CompositeMetrics {
fun putMetric(): ObjectType {
            return TraceEventFormatTypeX.getMetric()
        }
    }
}
