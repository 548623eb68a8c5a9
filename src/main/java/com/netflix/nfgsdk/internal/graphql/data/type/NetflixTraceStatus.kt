/*
 * Holds the Apollo object type for NGPAccessToken; the companion type getter and
 * set.CompositeMetrics() both return the one instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class NetflixTraceStatus {
    companion object {
        val objectType: ObjectType = ObjectType.Builder("NGPAccessToken").build()
      val type get() = objectType
    }
    object set { fun CompositeMetrics() = objectType }
}
