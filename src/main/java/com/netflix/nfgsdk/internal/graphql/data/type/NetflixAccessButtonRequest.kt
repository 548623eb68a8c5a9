/*
 * Holds a single object type descriptor, built once in the companion and also exposed through the
 * type property.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class NetflixAccessButtonRequest {
    companion object {
        val typeDescriptor: ObjectType = ObjectType.Builder("NGPProgress_SaveSlotSuccess").build()
      val type get() = typeDescriptor
    }
}
