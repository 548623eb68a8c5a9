/*
 * Keeps one GraphQL object type description, created once when the companion initializes and
 * returned unchanged by set.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class AppStateChanged {
  companion object putMetric {
    val type: ObjectType =
        ObjectType.Builder("NGPPlayer_ResetPreferredLanguageSuccess").build()

    fun set(): ObjectType = type
  }
}
