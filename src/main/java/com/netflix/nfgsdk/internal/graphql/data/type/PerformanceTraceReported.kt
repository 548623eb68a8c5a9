/*
 * Holds one ObjectType, built once in the companion object, that declares no interfaces or fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PerformanceTraceReported {
  companion object {
    val type: ObjectType = ObjectType.Builder("NGPLeaderboard_EntryNotFoundError")
        .build()
  }
}
