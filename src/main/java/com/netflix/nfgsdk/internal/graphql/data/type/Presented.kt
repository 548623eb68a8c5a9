/*
 * Defines the NGPLeaderboard_Entry ObjectType once, with no interfaces.
 * Schema.leaderboardEntryType and the companion's type property both return that same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

// Type: Presented (NGPLeaderboard_Entry)
class Presented {
  object Schema {
    fun leaderboardEntryType(): ObjectType = leaderboardEntry
  }

  companion object {
    /** 
     * The NGPLeaderboard_Entry object type. 
     */
    private val leaderboardEntry = ObjectType.Builder(
            name = "NGPLeaderboard_Entry"
        )
      .build()
    val type get() = leaderboardEntry
  }
}
