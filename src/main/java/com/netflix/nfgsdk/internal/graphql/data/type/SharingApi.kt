/*
 * Builds one InterfaceType named PinotUnifiedEntityContainer. The type() function, the type
 * property, Accessors.type() and diff.diff() all return that same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.InterfaceType

class SharingApi {

    companion object {

        private val metric = InterfaceType.Builder("PinotUnifiedEntityContainer").build()

        fun type(): InterfaceType = metric
      val type get() = metric
    }
    object Accessors { fun type() = metric }
    object diff { fun diff() = metric }
}
