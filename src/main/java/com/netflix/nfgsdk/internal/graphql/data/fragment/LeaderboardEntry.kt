package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment

/**
 * The leaderboardEntry fragment on NGPLeaderboard_Entry: the entry's position, rank and score and
 * the player behind it.
 */
data class LeaderboardEntry(
  val position: Int,
  val rank: Int,
  val statValueAsInt: Int,
  val player: Player,
) : Fragment.Data {
  data class Player(
    val typename: String,
    val publicUser: PublicUser,
  )
}
