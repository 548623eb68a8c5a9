/*
 * Describes the Achievements GraphQL operation to Apollo. It supplies the document text, the name
 * and id, the response adapter and the selection tree. The query takes no variables, so every
 * instance asks for the same data. Data holds the ngpAchievements list, and each item pairs its
 * __typename with the achievement fragment data that the adapter fills in.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.AchievementsOperationAdapter as AchievementsQueryResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.Achievement
import com.netflix.nfgsdk.internal.graphql.data.selections.Achievements as AchievementsQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as QueryType

class AchievementsQuery : Query<AchievementsQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "Achievements"

  override fun id(): String = "4561eab1-b795-4e82-8767-b99884dd8663"

  // The query has no variables to write.
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
  }

  /**
   * obj() wraps the adapter so it reads the whole data object. That adapter builds Data from the
   * fields OPERATION_DOCUMENT selects, so the two must change together.
   */
  override fun adapter(): Adapter<Data> = AchievementsQueryResponseAdapter.AchievementsAdapter.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = QueryType.type).selections(
        AchievementsQuerySelections.selections
    ).build()
  }

  /**
   * With no variables, any two instances are equal. hashCode uses the class, so equal instances
   * share one hash.
   */
  override fun equals(other: Any?): Boolean = other is AchievementsQuery

  override fun hashCode(): Int = this::class.hashCode()

  class Data(
    val ngpAchievements: List<NgpAchievement>
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      return ngpAchievements == other.ngpAchievements
    }

    override fun hashCode(): Int = ngpAchievements.hashCode()

    override fun toString(): String = "Data(ngpAchievements=$ngpAchievements)"
  }

  class NgpAchievement(
    val typename: String,
    val achievement: Achievement
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpAchievement) return false
      if (typename != other.typename) return false
      if (achievement != other.achievement) return false
      return true
    }

    /**
     * Combines as typename hash times 31 plus achievement hash; for hashes 2 and 5 that gives 67.
     */
    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = result * 31 + achievement.hashCode()
      return result
    }

    override fun toString(): String =
        "NgpAchievement(__typename=$typename, achievement=$achievement)"
  }

  companion object {
    /**
     * The query spreads achievement, which spreads achievementDefinition and achievementStatus, so
     * all three fragments must be defined in this one document. The double spaces only separate
     * the definitions.
     */
    val OPERATION_DOCUMENT: String = buildString {
      append("query Achievements { ngpAchievements { __typename ...achievement } }  ")
      append("fragment achievementDefinition on NGPAchievement_Definition { title lockedDescription lockedIconUrl unlockedDescription unlockedIconUrl createdAt lockedSortOrder }  ")
      // The inline fragments pick unlockedAt and markedReadAt for unlocked statuses and isHidden
      // for locked ones; __typename tells which case came back.
      append("fragment achievementStatus on NGPAchievement_Status { __typename ... on NGPAchievement_Unlocked { unlockedAt markedReadAt } ... on NGPAchievement_Locked { isHidden } }  ")
      append("fragment achievement on NGPAchievement { name definition { __typename ...achievementDefinition } status { __typename ...achievementStatus } }")
    }
  }
}
