/*
 * Builds the NGPProgress_SlotConflictError object type and declares it as implementing the
 * interface type read from ScreenResolution.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class NetflixUiEnd {
    companion object {
        val objectType: ObjectType = ObjectType.Builder("NGPProgress_SlotConflictError").interfaces(listOf(
        ScreenResolution.type)).build()
      val type get() = objectType
    }
}
