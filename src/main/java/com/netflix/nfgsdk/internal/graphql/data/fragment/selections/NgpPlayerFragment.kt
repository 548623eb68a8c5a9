/*
 * Holds the compiled selections for a leaderboard entry: three integer standings plus the player.
 * The "player" subtree is read through an "NGPPlayer" fragment whose fields come from a shared
 * list imported under the alias NgpPlayerFieldsFragment. LeaderboardEntriesFragment nests these
 * selections under each edge's "node".
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.IntScalar as GraphQLInt
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardEventStarted as NgpPlayer
import com.netflix.nfgsdk.internal.graphql.data.fragment.e.PublicIdentitySelections as NgpPlayerFieldsFragment

internal object NgpPlayerFragment {
  private val playerSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPPlayer",
      possibleTypes = listOf("NGPPlayer")
    ).selections(
      NgpPlayerFieldsFragment.selections
    ).build()
  )

  /**
   * All four fields are declared non-null. "position", "rank" and "statValueAsInt" are Int scalars
   * with no subselections, while "player" nests playerSelections.
   */
  public val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder("position", GraphQLInt.type.notNull()).build(),
    CompiledField.Builder("rank", GraphQLInt.type.notNull()).build(),
    CompiledField.Builder("statValueAsInt", GraphQLInt.type.notNull()).build(),
    CompiledField.Builder("player", NgpPlayer.type.notNull()).selections(
      playerSelections
    ).build()
  )
}
