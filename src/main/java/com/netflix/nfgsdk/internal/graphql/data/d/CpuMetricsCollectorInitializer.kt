/*
 * Builds an immutable tree of Apollo compiled selections that gives the shape of a GraphQL
 * `ngpPlayers` lookup, and hands out its root through putMetric. Leaf lists are declared first and
 * passed into their parents with selections(...), ending at ngpPlayersSelections, so the nesting
 * of the vals mirrors the nesting of the query. Each element of the result is resolved by its
 * `__typename` into one of three inline fragments: a player with optional presence data, or one of
 * two error shapes that carry a player id and a localized description.
 */
package com.netflix.nfgsdk.internal.graphql.data.d.`data`.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.`data`.type.ErrorDetails
import com.netflix.nfgsdk.internal.graphql.`data`.type.ExternalControllerConnected
import com.netflix.nfgsdk.internal.graphql.`data`.type.SocialActionSelected
import com.netflix.nfgsdk.internal.graphql.`data`.type.addSessionListeners
import com.netflix.nfgsdk.internal.graphql.`data`.type.flushPriorityEvent
import com.netflix.nfgsdk.internal.graphql.`data`.type.getAllSnapshotsToSend
import com.netflix.nfgsdk.internal.graphql.`data`.type.getControllerId
import com.netflix.nfgsdk.internal.graphql.`data`.type.getControllerName
import com.netflix.nfgsdk.internal.graphql.`data`.type.getControllerNbr
import com.netflix.nfgsdk.internal.graphql.`data`.type.reportOnStartSession
import com.netflix.nfgsdk.internal.graphql.`data`.type.showBlockPlayerModal

public object CpuMetricsCollectorInitializer {
  /**
   * Kotlin runs these initializers top to bottom when the object is first used. Every list must
   * therefore sit above any list that passes it to selections(); moving a child below its parent
   * would hand the parent a null entry.
   */
  private val appSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "type",
      type = ExternalControllerConnected.getMetric.putMetric()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = flushPriorityEvent.putMetric.putMetric()
    ).build()
  )

  /**
   * The app field expands through appSelections, so a presence object yields status, activeAt, the
   * app's type and title, and isPlayingSameGame.
   */
  private val presenceSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "status",
      type = getControllerNbr.diff.getMetric()
    ).build(),
    CompiledField.Builder(
      name = "activeAt",
      type = addSessionListeners.diff.CompositeMetrics()
    ).build(),
    CompiledField.Builder(
      name = "app",
      type = getControllerName.set.getMetric()
    ).selections(appSelections).build(),
    CompiledField.Builder(
      name = "isPlayingSameGame",
      type = reportOnStartSession.getMetric.CompositeMetrics()
    ).build()
  )

  /**
   * The id field is non-null, while presence may be absent; when presence is returned, it expands
   * through presenceSelections.
   */
  private val playerSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = getAllSnapshotsToSend.putMetric.set().notNull()
    ).build(),
    CompiledField.Builder(
      name = "presence",
      type = getControllerId.diff.set()
    ).selections(presenceSelections).build()
  )

  private val valueSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = flushPriorityEvent.putMetric.putMetric()
    ).build()
  )

  /**
   * This list and lookupErrorSelections hold the same three fields but are separate lists, so
   * either error fragment can change without affecting the other.
   */
  private val notFoundErrorSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = flushPriorityEvent.putMetric.putMetric().notNull()
    ).build(),
    CompiledField.Builder(
      name = "playerId",
      type = getAllSnapshotsToSend.putMetric.set().notNull()
    ).build(),
    CompiledField.Builder(
      name = "localizedDescription",
      type = ErrorDetails.CompositeMetrics.diff()
    ).selections(valueSelections).build()
  )

  private val lookupValueSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = flushPriorityEvent.putMetric.putMetric()
    ).build()
  )

  private val lookupErrorSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = flushPriorityEvent.putMetric.putMetric().notNull()
    ).build(),
    CompiledField.Builder(
      name = "playerId",
      type = getAllSnapshotsToSend.putMetric.set().notNull()
    ).build(),
    CompiledField.Builder(
      name = "localizedDescription",
      type = ErrorDetails.CompositeMetrics.diff()
    ).selections(lookupValueSelections).build()
  )

  /**
   * The top-level `__typename` lets each element be matched against the possibleTypes of the three
   * fragments. An element whose type matches none of them keeps only `__typename`.
   */
  private val fragmentSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = flushPriorityEvent.putMetric.putMetric().notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPPlayer",
      possibleTypes = listOf("NGPPlayer")
    ).selections(playerSelections).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPPlayerNotFoundError",
      possibleTypes = listOf("NGPPlayerNotFoundError")
    ).selections(notFoundErrorSelections).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPPlayerLookupError",
      possibleTypes = listOf("NGPPlayerLookupError")
    ).selections(lookupErrorSelections).build()
  )

  /**
   * The list itself may be null, but each element is notNull. The single argument takes its value
   * when the operation runs, from the variable userIds, not from a literal.
   */
  private val ngpPlayersSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ngpPlayers",
      type = SocialActionSelected.putMetric.putMetric().notNull().list()
    ).arguments(listOf(
      CompiledArgument.Builder(showBlockPlayerModal.getMetric.getLatestDiff())
          .value(CompiledVariable("userIds")).build()
    )).selections(fragmentSelections).build()
  )

  /** Root selections of the `ngpPlayers` lookup. */
  @JvmStatic
  public fun putMetric(): List<CompiledSelection> = ngpPlayersSelections
}
