/*
 * Registers object type PinotEntityAddToRemindersAction with its three interfaces, letting Apollo
 * match fragments on any of them against this concrete type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PinotEntityAddToRemindersAction {
  companion object {
    /**
     * OBJECT type corresponding to the GraphQL `PinotEntityAddToRemindersAction` type.
     */
    val type: ObjectType =
        ObjectType.Builder("PinotEntityAddToRemindersAction")
        .interfaces(listOf(AppStateType.type, TrackableType.type, Stat.type))
        .build()
  }
}
