/*
 * Creates one ObjectType for NGPVendPlayerAuthorizationCodeSuccess, reachable through type(), the
 * type property and diff.set(), all returning the same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class SessionTracked {

    companion object {

        private val metric = ObjectType.Builder("NGPVendPlayerAuthorizationCodeSuccess").build()

        fun type(): ObjectType = metric
      val type get() = metric
    }
    object diff { fun set() = metric }
}
