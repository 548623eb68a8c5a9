/*
 * Holds the Apollo object type for the NGPProgress_Slot schema name, exposed through the
 * companion's type getter.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class NetflixUi {
    companion object {
        val objectType: ObjectType = ObjectType.Builder("NGPProgress_Slot").build()
      val type get() = objectType
    }
}
