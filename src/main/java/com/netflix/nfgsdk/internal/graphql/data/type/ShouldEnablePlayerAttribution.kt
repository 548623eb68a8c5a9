/*
 * Defines NGPPlayerNotFoundError as an object type implementing the interface from
 * ScreenResolution.type. The type() function, objectType and type all hand back one shared
 * instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class ShouldEnablePlayerAttribution {

    companion object {

        private val metric = ObjectType.Builder("NGPPlayerNotFoundError")
                .interfaces(listOf(ScreenResolution.type))
                .build()

        fun type(): ObjectType = metric
      val objectType get() = metric
      val type get() = metric
    }
}
