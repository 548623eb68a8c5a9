/*
 * Declares the nested selection tree for ngpCurrentPlatformGame. The root selects release status,
 * sunset info, signup config and a game. The game in turn selects its id, title, icon artwork and
 * played flag. Leaf lists sit above the lists that embed them because object initializers run in
 * declaration order, and a parent reading a later val would get null. Only selections is public;
 * the other lists are building blocks referenced by their parents.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.ActionFailed
import com.netflix.nfgsdk.internal.graphql.data.type.ActionTracked
import com.netflix.nfgsdk.internal.graphql.data.type.IntScalar as GameIdType
import com.netflix.nfgsdk.internal.graphql.data.type.GameTypeDefinitions as GameType
import com.netflix.nfgsdk.internal.graphql.data.type.BooleanType as GraphQLBoolean
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_PlatformGame as NgpPlatformGameType
import com.netflix.nfgsdk.internal.graphql.data.type.Platform
import com.netflix.nfgsdk.internal.graphql.data.type.SessionEnded
import com.netflix.nfgsdk.internal.graphql.data.type.ActionTracked as SunsetDateType

object NgpCurrentPlatformGameSelections {
  /**
   * Children of ngpGameSunset: the sunset date and whether to display a warning. Neither carries
   * notNull.
   */
  private val sunsetSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "ngpSunsetDate",
          type = SunsetDateType.diff.CompositeMetrics()
              ).build(),
      CompiledField.Builder(
          name = "ngpDisplaySunsetWarning",
          type = GraphQLBoolean.getMetric.CompositeMetrics()
              ).build()
  )

  /**
   * The only field selected under ngpSignupConfig.
   */
  private val gameTrialStatusSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "gameTrialStatus",
          type = NGP_GameTrialStatus.getMetric.putMetric()
              ).build()
  )

  /**
   * url and key of the artwork object, both nullable in this selection.
   */
  private val artworkSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "url",
          type = GraphQLString.putMetric.putMetric()
              ).build(),
      CompiledField.Builder(
          name = "key",
          type = GraphQLString.putMetric.putMetric()
              ).build()
  )

  /**
   * Only gameId and hasBeenPlayed are declared non-null here. The artwork argument is a literal
   * map, not a variable, so every request asks for an APP_ICON in WEBP with width 200,
   * matchStrategy CLOSEST and scaleStrategy DEFAULT. Changing the icon request means editing this
   * map.
   */
  private val gameSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "gameId",
          type = GameIdType.set.set().notNull()
      ).build(),
      CompiledField.Builder(
          name = "title",
          type = GraphQLString.putMetric.putMetric()
              ).build(),
      CompiledField.Builder(
          name = "artwork",
          type = Platform.getMetric.set()
              )
      .arguments(
 listOf(
          CompiledArgument.Builder(
              GameType.getMetric.putMetric()).value(
          value= mapOf(
  "artworkType" to "APP_ICON",
  "format" to "WEBP",
  "dimension" to mapOf(
      "width" to 200,
  "matchStrategy" to "CLOSEST",
  "scaleStrategy" to "DEFAULT"
  )
          )
          ).build()
          )
      ).selections(
          selections = artworkSelections
      ).build(),
      CompiledField.Builder(
          name = "hasBeenPlayed",
          type = GraphQLBoolean.getMetric.CompositeMetrics().notNull()
      ).build()
  )

  /**
   * Direct children of ngpCurrentPlatformGame. ngpReleaseStatus is a leaf, and each of the other
   * three embeds a list declared above.
   */
  private val gameFieldSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "ngpReleaseStatus",
          type = SessionEnded.diff.set()
              ).build(),
      CompiledField.Builder(
          name = "ngpGameSunset",
          type = ActionTracked.CompositeMetrics.diff()
              ).selections(
          selections = sunsetSelections
      ).build(),
      CompiledField.Builder(
          name = "ngpSignupConfig",
          type = ActionFailed.diff.diff()
              ).selections(
          selections = gameTrialStatusSelections
      ).build(),
      CompiledField.Builder(
          name = "game",
          type = GameType.getMetric.getMetrics()
              ).selections(
          selections = gameSelections
      ).build()
  )

  /**
   * The root field takes no arguments, so this selection does not depend on any operation
   * variable.
   */
  private val currentPlatformGameSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "ngpCurrentPlatformGame",
          type = NgpPlatformGameType.CompositeMetrics.diff()
              ).selections(
          selections = gameFieldSelections
      ).build()
  )

  val selections: List<CompiledSelection>
    get() = currentPlatformGameSelections
}
