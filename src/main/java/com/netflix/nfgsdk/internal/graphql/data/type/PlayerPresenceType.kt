/*
 * Describes the NGPPresence_PlayerPresence object type, which declares no interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

/**
 * Presence information for a player
 */
class PlayerPresenceType {
  companion object {
      /**
       * Created once with the companion, and type() and objectType() share it.
       */
      private val type: ObjectType = ObjectType.Builder("NGPPresence_PlayerPresence")
        .build()

      fun type(): ObjectType = type

      fun objectType(): ObjectType = type()
  }
}
