/*
 * Exposes one interface type descriptor named "Node" through a companion property, a companion
 * function and two nested objects, and each returns the same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.InterfaceType

class Navigate {
    companion object {
        val typeDescriptor: InterfaceType = InterfaceType.Builder("Node").build()
      val type get() = typeDescriptor
      fun type() = typeDescriptor
    }
    object Accessors { fun type() = typeDescriptor }
    object putMetric { fun putMetric() = typeDescriptor }
}
