/*
 * Describes one page of leaderboard entries as Apollo compiled selections. The top level holds
 * "pageInfo" and "edges". Each edge's "node" is read through an "NGPLeaderboard_Entry" fragment
 * that reuses NgpPlayerFragment for the position, rank, score and player. The lists are declared
 * leaf-first because the object's initializers run in textual order.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.Presented as LeaderboardEntry
import com.netflix.nfgsdk.internal.graphql.data.type.MeasurementReported as LeaderboardEntryEdge
import com.netflix.nfgsdk.internal.graphql.data.fragment.e.simpleArrayMapEquals
import com.netflix.nfgsdk.internal.graphql.data.type.RenderNavigationLevel as PageInfo

internal object LeaderboardEntriesFragment {
  /**
   * The PageInfo fragment takes its inner fields from a shared list rather than spelling them out
   * here.
   */
  private val pageInfoSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(
      typeCondition = "PageInfo",
      possibleTypes = listOf("PageInfo")
    ).selections(
      simpleArrayMapEquals.putMetric()
    ).build()
  )

  private val entrySelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPLeaderboard_Entry",
      possibleTypes = listOf("NGPLeaderboard_Entry")
    ).selections(
      NgpPlayerFragment.selections
    ).build()
  )

  /**
   * "node" is declared non-null and is the only field selected on each edge.
   */
  private val nodeFields: List<CompiledSelection> = listOf(CompiledField.Builder("node",
      LeaderboardEntry.type.notNull()).selections(
      entrySelections
    ).build())

  /**
   * The "edges" type is notNull().list().notNull(), so both the list and each element are
   * non-null. For example, [edge, edge] fits the declared type, but null or [edge, null] does not.
   */
  public val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder("pageInfo", PageInfo.type.notNull()).selections(
      pageInfoSelections
    ).build(),
    CompiledField.Builder("edges", LeaderboardEntryEdge.type.notNull().list().notNull()).selections(
      nodeFields
    ).build()
  )
}
