/*
 * Selects an achievement's non-null name plus two nested objects, definition and status, whose
 * inner fields come from selections supplied elsewhere and applied by runtime type. Each nested
 * object requests __typename first, so the inline fragment beside it can be matched against its
 * possibleTypes when the response is read. The private lists must stay above selections, because
 * object properties initialize in source order.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.IdType as GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.NetworkCallEvent
import com.netflix.nfgsdk.internal.graphql.data.type.SummaryStatistics
import com.netflix.nfgsdk.internal.graphql.data.fragment.e.set as NgpAchievementStatusFields

public object NgpAchievementDefinitionFields {
  private val definitionFragmentFields: List<CompiledSelection> = buildList {
    add(CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build())
    // AchievementSelections applies only when __typename is NGPAchievement_Definition; definition
    // itself may be null, as NetworkCallEvent.objectType is not wrapped in notNull.
    add(CompiledFragment.Builder(
        typeCondition = "NGPAchievement_Definition",
        possibleTypes = listOf("NGPAchievement_Definition")
    ).selections(AchievementSelections.selections()).build())
  }
  private val statusFragmentFields: List<CompiledSelection> = buildList {
    add(CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build())
    // The typeCondition names NGPAchievement_Status while possibleTypes lists the concrete
    // NGPAchievement_Unlocked and NGPAchievement_Locked, so a status of either kind receives the
    // NgpAchievementStatusFields.set() selections.
    add(CompiledFragment.Builder(
        typeCondition = "NGPAchievement_Status",
        possibleTypes = listOf("NGPAchievement_Unlocked", "NGPAchievement_Locked")
    ).selections(NgpAchievementStatusFields.set()).build())
  }
  @JvmStatic
  public val selections: List<CompiledSelection> = buildList {
    add(CompiledField.Builder(
        name = "name",
        type = GraphQLID.type.notNull()
    ).build())
    add(CompiledField.Builder(
        name = "definition",
        type = NetworkCallEvent.objectType
    ).selections(definitionFragmentFields).build())
    // Unlike definition, status is notNull, so every achievement in a response must carry one.
    add(CompiledField.Builder(
        name = "status",
        type = SummaryStatistics.type.notNull()
    ).selections(statusFragmentFields).build())
  }
}
