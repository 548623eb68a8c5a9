/*
 * Builds the compiled selection set for a game's detail view. It requests scalar metadata and
 * several object fields, each with its own nested selection list declared above the combined list.
 * Some fields carry fixed arguments, such as a UI context value or artwork type and size, so the
 * server shapes the result. Similar games are read back through two fragments on Game. Everything
 * is assembled once into __all, and selections() exposes it.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.apollographql.apollo.api.CompiledSelection
import com.netflix.nfgsdk.internal.graphql.data.type.Numbers
import com.netflix.nfgsdk.internal.graphql.data.type.Platform
import com.netflix.nfgsdk.internal.graphql.data.type.Scalars
import com.netflix.nfgsdk.internal.graphql.data.type.Enums
import com.netflix.nfgsdk.internal.graphql.data.type.Synopses
import com.netflix.nfgsdk.internal.graphql.data.type.Definitions
import com.netflix.nfgsdk.internal.graphql.data.type.Messages
import com.netflix.nfgsdk.internal.graphql.data.type.Studios
import com.netflix.nfgsdk.internal.graphql.data.type.Features

public object GameDetailsFragment {
  /**
   * Sub-selection for contextualSynopsis: the text and its evidence key, both nullable.
   */
  private val __text: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "text",
      type = Scalars.string.type()
    ).build(),
    CompiledField.Builder(
      name = "evidenceKey",
      type = Scalars.string.type()
    ).build()
  )

  /**
   * Sub-selection for taglineMessage. Only the tagline string is read.
   */
  private val __tagline: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "tagline",
      type = Scalars.string.type()
    ).build()
  )

  /**
   * Sub-selection for developer. Only its nullable name is requested.
   */
  private val __name: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = Scalars.string.type()
    ).build()
  )

  /**
   * Sub-selection for features. modes is a nullable list whose items may not be null. The player
   * bounds are nullable ints, so a missing minimum or maximum arrives as null rather than 0.
   */
  private val __features: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "modes",
      type = Scalars.string.type().notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "maximumPlayers",
      type = Numbers.int.type()
    ).build(),
    CompiledField.Builder(
      name = "minimumPlayers",
      type = Numbers.int.type()
    ).build(),
    CompiledField.Builder(
      name = "requiresConnectivity",
      type = Scalars.string.type()
    ).build(),
    CompiledField.Builder(
      name = "hasControllerSupport",
      type = Scalars.string.type()
    ).build()
  )

  /**
   * Fields read from each artwork returned under the horizontalArtworks alias. The vertical list
   * below has the same shape but is kept as its own list.
   */
  private val __horizontalArtworks: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "key",
      type = Scalars.string.type()
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = Scalars.string.type()
    ).build()
  )

  private val __verticalArtworks: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "key",
      type = Scalars.string.type()
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = Scalars.string.type()
    ).build()
  )

  /**
   * Sub-selection for each similar game. Both fragments have typeCondition Game, so an item whose
   * __typename is Game gets the union of the summary and artwork selections. Any other type gets
   * only __typename.
   */
  private val __similarGames: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = Scalars.string.type().notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Game",
      possibleTypes = listOf(
        "Game"
      )
    )
      .selections(com.netflix.nfgsdk.internal.graphql.data.fragment.e.GameSummarySelections.summarySelections)
      .build(),
    CompiledFragment.Builder(
      typeCondition = "Game",
      possibleTypes = listOf(
        "Game"
      )
    )
      .selections(com.netflix.nfgsdk.internal.graphql.data.fragment.e.ArtworkFieldSelections.artworkSelections)
      .build()
  )

  /**
   * The top-level selection list, which must come after the lists it nests, since object
   * properties initialise top to bottom. artworks is requested twice with different arguments, so
   * each copy gets an alias; without distinct aliases both results would land under the same
   * response key. The horizontal request asks for width 450 and the vertical one for width 608,
   * each with CLOSEST matching and WEBP or JPG formats.
   */
  private val __all: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "contextualSynopsis",
      type = Synopses.contextualSynopsis.type()
    )
      .arguments(
        listOf(
          CompiledArgument.Builder(Definitions.fields.textEvidenceUiContext()).value(mapOf("textEvidenceUiContext" to "ODP")).build()
        )
      )
      .selections(__text)
      .build(),
    CompiledField.Builder(
      name = "orientation",
      type = Enums.orientation.type()
    ).build(),
    CompiledField.Builder(
      name = "deviceCompatibility",
      type = Scalars.string.type()
    ).build(),
    CompiledField.Builder(
      name = "supportedLanguages",
      type = Scalars.string.type().notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "version",
      type = Scalars.string.type()
    ).build(),
    CompiledField.Builder(
      name = "releaseYear",
      type = Numbers.int.type()
    ).build(),
    CompiledField.Builder(
      name = "taglineMessage",
      type = Messages.taglineMessage.type()
    )
      .arguments(
        listOf(
          CompiledArgument.Builder(Definitions.fields.typedUiContext()).value(mapOf("typedUiContext" to "ODP")).build()
        )
      )
      .selections(__tagline)
      .build(),
    CompiledField.Builder(
      name = "developer",
      type = Studios.developer.type()
    )
      .selections(__name)
      .build(),
    CompiledField.Builder(
      name = "features",
      type = Features.list.type()
    )
      .selections(__features)
      .build(),
    CompiledField.Builder(
      name = "artworks",
      type = Platform.image.type().notNull().list()
    )
      .alias("horizontalArtworks")
      .arguments(
        listOf(
          CompiledArgument.Builder(Definitions.fields.artworkArgument()).value(mapOf("artworkType" to "GAME_ART_HORIZONTAL", "format" to "WEBP", "formats" to listOf("WEBP", "JPG"), "dimension" to mapOf("width" to 450, "matchStrategy" to "CLOSEST", "scaleStrategy" to "DEFAULT"))).build()
        )
      )
      .selections(__horizontalArtworks)
      .build(),
    CompiledField.Builder(
      name = "artworks",
      type = Platform.image.type().notNull().list()
    )
      .alias("verticalArtworks")
      .arguments(
        listOf(
          CompiledArgument.Builder(Definitions.fields.artworkArgument()).value(mapOf("artworkType" to "GAME_ART_VERTICAL", "format" to "WEBP", "formats" to listOf("WEBP", "JPG"), "dimension" to mapOf("width" to 608, "matchStrategy" to "CLOSEST", "scaleStrategy" to "DEFAULT"))).build()
        )
      )
      .selections(__verticalArtworks)
      .build(),
    CompiledField.Builder(
      name = "similarGames",
      type = Definitions.fields.gameType().list()
    )
      .selections(__similarGames)
      .build()
  )

  /**
   * Returns the shared __all list built when the object initialised.
   */
  @JvmStatic
  public fun selections(): List<CompiledSelection> = __all
}
