/*
 * Holds the Apollo descriptor for GraphQL interface Advisory, returned by putMetric().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.InterfaceType

class InterfaceProxyHelper {
    companion object set {
        private val type = InterfaceType.Builder("Advisory").build()

        fun putMetric() = type
    }
}
