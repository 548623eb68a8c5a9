/*
 * Defines an Apollo InterfaceType for PinotButtonContainer, and both nested objects return that
 * one shared descriptor.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.InterfaceType

class GamePlayerList {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("PinotButtonContainer").
        build()
  }
  object Accessors { fun type() = type }
  object diff { fun set() = type }
}
