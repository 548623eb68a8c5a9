/*
 * Builds the selections for the markAchievementsAsRead mutation, whose result is a non-null list
 * of non-null union values. The three member object types are built once and serve both as the
 * union's members and as the fragments' type conditions, so their names cannot drift apart.
 * putMetric builds a fresh root list on each call around the shared result list.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.UnionType
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.DateTimeScalar
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer
import com.netflix.nfgsdk.internal.graphql.data.type.StringType

/** Selections of markAchievementsAsRead (data/SystemMetricsLogger), as its document spells them. */
object SystemMetricsCollector {
  /**
   * Shorthand for a leaf field with no arguments or sub-selections.
   */
  private fun field(name: String, type: com.apollographql.apollo.api.CompiledType) = CompiledField.Builder(name, type).build()
  /**
   * success, unknown and locked are the union's three members, and their names are reused below as
   * each fragment's typeCondition and sole possible type.
   */
  private val success = ObjectType.Builder("NGPAchievement_MarkAsReadSuccess").build()
  private val unknown = ObjectType.Builder("NGPAchievement_UnknownAchievementError").build()
  private val locked = ObjectType.Builder("NGPAchievement_AchievementLockedError").build()

  /**
   * Every member selects the non-null achievementName. A success also gives idempotentKey and the
   * readAt time, while each error adds an optional message.
   */
  private val result: List<CompiledSelection> = listOf(
    field("__typename", StringType.type.notNull()),
    CompiledFragment.Builder(success.name, listOf(success.name)).selections(listOf(
      field("achievementName", StringType.type.notNull()),
      field("idempotentKey", StringType.type.notNull()),
      field("readAt", DateTimeScalar.type.notNull()),
    )).build(),
    CompiledFragment.Builder(unknown.name, listOf(unknown.name)).selections(listOf(
      field("achievementName", StringType.type.notNull()), field("message", StringType.type))).build(),
    CompiledFragment.Builder(locked.name, listOf(locked.name)).selections(listOf(
      field("achievementName", StringType.type.notNull()), field("message", StringType.type))).build(),
  )

  /**
   * The type wraps as [NGPAchievement_MarkAsReadResult!]!, so neither the list nor any element may
   * be null. input is bound to an operation variable the caller must supply.
   */
  fun putMetric(): List<CompiledSelection> = listOf(
    CompiledField.Builder("ngpAchievement_unlockedMarkAsRead",
      UnionType("NGPAchievement_MarkAsReadResult", success, unknown, locked).notNull().list().notNull())
      .arguments(listOf(CompiledArgument.Builder(JsonSerializer.inputArgument).value(CompiledVariable("input")).build()))
      .selections(result).build(),
  )
}
