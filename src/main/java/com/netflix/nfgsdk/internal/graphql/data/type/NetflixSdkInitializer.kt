/*
 * Holds one Apollo interface type for the PinotContentMetadataContainer schema name; the companion
 * getter, Accessors.type() and CompositeMetrics.diff() all return that same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.InterfaceType

class NetflixSdkInitializer {
    companion object {
        val containerType: InterfaceType =
        InterfaceType.Builder("PinotContentMetadataContainer").build()
      val type get() = containerType
    }
    object Accessors { fun type() = containerType }
    object CompositeMetrics { fun diff() = containerType }
}
