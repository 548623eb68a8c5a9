/*
 * Builds, in one `init`, the compiled selections for the nullable `ngpLeaderboard` field, whose
 * argument is bound to the variable `leaderboardName`. The lists are built from the innermost out
 * because each outer list embeds the inner one. An `NGPLeaderboard` fragment selects `name` and
 * `topEntries(maxEntries)`, and the entries connection delegates its fields to
 * `LeaderboardEntriesFragment.selections`. `leaderboardQuerySelections` returns the finished
 * top-level list.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.LeaderboardEntriesFragment
import com.netflix.nfgsdk.internal.graphql.data.type.NGPLeaderboard_EntriesConnection as EntriesConnectionType
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as LeaderboardNameType
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as LeaderboardRootType
import com.netflix.nfgsdk.internal.graphql.data.type.LocalNotificationScheduled
import com.netflix.nfgsdk.internal.graphql.data.type.PushNotificationAcknowledged
import com.netflix.nfgsdk.internal.graphql.data.type.StringType

object StatefulSystemMetricsCollector {
  /**
   * `__typename` plus a fragment on `NGPLeaderboard_EntriesConnection` that reuses the shared
   * entries fragment's selections rather than repeating them.
   */
  private val entriesConnectionFields: List<CompiledSelection>

  private val leaderboardEntryFields: List<CompiledSelection>

  private val leaderboardFields: List<CompiledSelection>

  private val leaderboardQueryFields: List<CompiledSelection>

  init {
      val firstKeyValueMap = CompiledField.Builder(
              type =
              StringType.type.notNull(),
            name = "__typename"
      ).build()
      val ids = CompiledFragment.Builder(
          typeCondition = "NGPLeaderboard_EntriesConnection",
          possibleTypes =
          listOf("NGPLeaderboard_EntriesConnection")
      ).selections(LeaderboardEntriesFragment.selections).build()
      entriesConnectionFields = listOf(firstKeyValueMap, ids)
      // `name` is non-null, while `topEntries` has no `notNull` and so may be absent. Its size
      // comes from the `maxEntries` variable.
      leaderboardEntryFields = listOf(
          CompiledField.Builder(
              type =
              LeaderboardNameType.type.notNull(),
            name = "name"
      ).build(),
      CompiledField.Builder(
              type = EntriesConnectionType.type,
            name = "topEntries"
      ).arguments(listOf(CompiledArgument.Builder(LocalNotificationScheduled.topEntriesMaxEntries)
          .value(CompiledVariable("maxEntries")).build())).selections(entriesConnectionFields).build())
      // A second `__typename` instance, needed so the parser can match the `NGPLeaderboard`
      // fragment at this level.
      val baseColor = CompiledField.Builder(
              type =
              StringType.type.notNull(),
            name = "__typename"
      ).build()
      val totalSpeed = CompiledFragment.Builder(
          typeCondition = "NGPLeaderboard",
          possibleTypes =
          listOf("NGPLeaderboard")
      ).selections(leaderboardEntryFields).build()
      leaderboardFields = listOf(baseColor, totalSpeed)
    // The root field is nullable, so a missing leaderboard yields null rather than an error.
    // Operations must declare `leaderboardName`.
    leaderboardQueryFields = listOf(CompiledField.Builder(
              type = PushNotificationAcknowledged.type,
            name = "ngpLeaderboard"
      ).arguments(listOf(CompiledArgument.Builder(LeaderboardRootType.ngpLeaderboardArgument)
          .value(CompiledVariable("leaderboardName")).build())).selections(leaderboardFields).build())
  }

  /**
   * Exposed statically for Java callers. It returns the same list on every call.
   */
  @JvmStatic
  public fun leaderboardQuerySelections(): List<CompiledSelection> = leaderboardQueryFields
}
