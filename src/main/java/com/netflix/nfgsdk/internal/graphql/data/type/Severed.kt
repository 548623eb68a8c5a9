/*
 * Holds a single ObjectType for NGPFeature_Entitlement, built once and returned by both type() and
 * CompositeMetrics.putMetric().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class Severed {

    companion object {

        private val metric = ObjectType.Builder("NGPFeature_Entitlement").build()

        fun type(): ObjectType = metric
    }
    object CompositeMetrics { fun putMetric() = metric }
}
