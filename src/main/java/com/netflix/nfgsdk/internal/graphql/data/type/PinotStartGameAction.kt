package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

/**
 * Same interfaces as PinotEntityAddToRemindersAction except Stat, which this type lacks.
 */
class PinotStartGameAction {
  companion object {
    /**
     * OBJECT type corresponding to the GraphQL `PinotStartGameAction` type.
     */
    val type: ObjectType =
        ObjectType.Builder("PinotStartGameAction")
        .interfaces(listOf(AppStateType.type, TrackableType.type))
        .build()
  }
}
