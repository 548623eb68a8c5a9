/*
 * Describes, as Apollo compiled selections, the response shape of a query that reads the
 * ngpAchievements list, where each element carries __typename plus the fields of the shared
 * achievement definition fragment. __ngpAchievement is declared before __root because object
 * properties initialize top to bottom, so __root can only embed lists already built above it.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.NgpAchievementDefinitionFields as AchievementFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.NetflixTraceEventTypeDataAccess as NGPAchievement

object Achievements {
  private val __ngpAchievement = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPAchievement",
      possibleTypes = listOf("NGPAchievement")
    ).selections(AchievementFragmentSelections.selections).build()
  )

  /**
   * Both the list and its items are marked non-null, so a null element or a missing list does not
   * fit this shape.
   */
  private val __root = listOf(
    CompiledField.Builder(
      name = "ngpAchievements",
      type = NGPAchievement.type.notNull().list().notNull()).selections(__ngpAchievement).build()
  )

  @JvmStatic
  val selections: List<CompiledSelection>
    get() = __root
}
