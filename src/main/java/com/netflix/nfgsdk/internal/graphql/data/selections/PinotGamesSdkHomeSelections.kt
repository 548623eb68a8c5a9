/*
 * Builds the selection tree for a request with two root fields. pinotGamesSdkHomePage takes the
 * options variable and reads its sections through a fragment on PinotSectionListPage that reuses
 * PinotSectionsConnection.selections. videos asks for one fixed id and returns it under the alias
 * globalAssets, each entry with its entity id and one artwork url. Nested lists are declared
 * before the lists that use them so each is initialized before it is read.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.PinotSectionsConnection
import com.netflix.nfgsdk.internal.graphql.data.type.CrashReportingApi
import com.netflix.nfgsdk.internal.graphql.data.type.IdType as GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.Platform
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as QueryType
import com.netflix.nfgsdk.internal.graphql.data.type.VideoType

object PinotGamesSdkHomeSelections {
  /**
   * The fragment applies only when the returned __typename is one of the fifteen listed types. Any
   * other page type gets just __typename, so a new page type must be added to possibleTypes.
   */
  private val sectionListSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.putMetric.putMetric().notNull()
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "PinotSectionListPage",
          possibleTypes = listOf("AB71816_PinotDefaultDetailsPage", "CREX_PinotConversationalQuerySearchPage",
                  "PinotDefaultBrowsePage", "PinotDefaultEntitySearchPage", "PinotDefaultGamesSdkHomePage",
                  "PinotDefaultGamesSdkPage", "PinotDefaultHomePage", "PinotDefaultKidsHubHomePage",
                  "PinotDefaultMobileFeedsPage", "PinotDefaultPostPlayPage", "PinotDefaultPreQuerySearchPage",
                  "PinotDefaultQuerySearchPage", "PinotDetDefaultPreAppPage", "PinotMessagingDefaultPage",
                  "PinotPausedPlaybackAdPage")
      ).selections(
          selections = PinotSectionsConnection.selections
      ).build()
  )

  private val urlSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "url",
          type = GraphQLString.putMetric.putMetric()
              ).build()
  )

  /**
   * unifiedEntityId is non-null. The artwork argument is a literal map, so every request asks for
   * NETFLIX_ORIGINAL_CROPPED WEBP at height 96, with LIGHT tone and NETFLIX_GAMES branding, and
   * selects only its url.
   */
  private val artworkSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "unifiedEntityId",
          type = GraphQLID.putMetric.set().notNull()
      ).build(),
      CompiledField.Builder(
          name = "artwork",
          type = Platform.getMetric.set()
              )
      .arguments(
 listOf(
          CompiledArgument.Builder(
              VideoType.diff.diff()).value(
          value= mapOf(
  "artworkType" to "NETFLIX_ORIGINAL_CROPPED",
  "format" to "WEBP",
  "dimension" to mapOf(
      "height" to 96,
  "matchStrategy" to "CLOSEST",
  "scaleStrategy" to "DEFAULT"
  ),
  "features" to mapOf(
      "tone" to "LIGHT",
  "forceGenreBranding" to "NETFLIX_GAMES"
  )
          )
          ).build()
          )
      ).selections(
          selections = urlSelections
      ).build()
  )

  /**
   * videos takes a literal one-element id list instead of a variable, and list() types the field
   * as a list. The alias makes the response key globalAssets, so code reading the data must look
   * under that key, not videos.
   */
  private val pinotGamesSdkHomeSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "pinotGamesSdkHomePage",
          type = CrashReportingApi.set.putMetric()
              )
      .arguments(
 listOf(
          CompiledArgument.Builder(
              QueryType.getMetric.setIsValid()).value(CompiledVariable("options")
              ).build()
          )
      ).selections(
          selections = sectionListSelections
      ).build(),
      CompiledField.Builder(
          name = "videos",
          type = VideoType.diff.getMetric().list()
      ).arguments(
 listOf(
          CompiledArgument.Builder(
              QueryType.getMetric.getMetrics()).value(
          value= listOf(
  80148069
          )
          ).build()
          )
      ).alias("globalAssets")
      .selections(
          selections = artworkSelections
      ).build()
  )

  val selections: List<CompiledSelection>
    get() = pinotGamesSdkHomeSelections
}
