/*
 * Holds the NGPEnforcement interface type; the companion's type() function and diff.getMetric()
 * both return the same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.InterfaceType

class NetworkConnection {
    companion object {
        val interfaceType: InterfaceType = InterfaceType.Builder("NGPEnforcement").build()
      fun type() = interfaceType
    }
    object diff { fun getMetric() = interfaceType }
}
