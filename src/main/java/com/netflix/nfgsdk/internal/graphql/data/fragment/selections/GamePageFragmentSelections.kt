/*
 * Holds three public selection lists that tell Apollo which fields of a game's content advisory,
 * trailer and installation info to fetch and read. Each list is a tree of CompiledField nodes,
 * with nested lists for object fields and a CompiledFragment where a field's type is abstract. The
 * trailer tree alone carries arguments: a fixed uiContext literal and the variable
 * imageParamsForGamesTrailerStillImage, which the operation must declare and supply. Field types
 * come from schema type holders imported under the aliases GameType, Artwork and Video.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GameTypeDefinitions as GameType
import com.netflix.nfgsdk.internal.graphql.data.type.IntScalar
import com.netflix.nfgsdk.internal.graphql.data.type.Platform as Artwork
import com.netflix.nfgsdk.internal.graphql.data.type.PresenceInfoResult
import com.netflix.nfgsdk.internal.graphql.data.type.StringType
import com.netflix.nfgsdk.internal.graphql.data.type.VideoType as Video

/**
 * Selections of the game detail page's GameContentAdvisory, GameTrailer and GameInstallationInfo
 * fragments, as the pinotGameDetailPage document spells them.
 */
object GamePageFragmentSelections {
  /**
   * Shorthand for a leaf field with no alias, arguments or sub-selections; fields that need any of
   * these use the builder directly.
   */
  private fun field(name: String, type: com.apollographql.apollo.api.CompiledType) = CompiledField.Builder(name, type).build()

  @JvmStatic
  val contentAdvisory: List<CompiledSelection> = listOf(
    CompiledField.Builder("contentAdvisory", ObjectType.Builder("ContentAdvisory").build()).selections(listOf(
      field("certificationValue", StringType.type),
      field("certificationRatingId", IntScalar.type),
      field("boardId", IntScalar.type),
      field("boardName", StringType.type),
      field("i18nRating", StringType.type),
      field("maturityLevel", IntScalar.type),
      CompiledField.Builder("reasons", ObjectType.Builder("ContentAdvisoryReason").build().list()).selections(listOf(
        field("iconId", IntScalar.type),
        field("text", StringType.type),
      )).build(),
      field("maturityDescription", StringType.type),
      field("shortDescription", StringType.type),
    )).build(),
  )

  /**
   * The url and key leaves of the trailer's still-image artwork.
   */
  private val urlKey: List<CompiledSelection> = listOf(field("url", StringType.type), field("key", StringType.type))

  /**
   * The alias makes the server's promoVideo field arrive under the key recommendedTrailer, so the
   * reader looks for that key. Its argument is the literal map {uiContext: "BROWSE"}. runtimeSec
   * is read only when the video's __typename is one of the five Viewable types, and the artwork
   * params come from the operation variable.
   */
  @JvmStatic
  val trailer: List<CompiledSelection> = listOf(
    field("gameId", IntScalar.type.notNull()),
    CompiledField.Builder("promoVideo", PresenceInfoResult.Schema.promoVideoType()).alias("recommendedTrailer")
      .arguments(listOf(CompiledArgument.Builder(GameType.promoVideoArgument()).value(mapOf<String, Any?>("uiContext" to "BROWSE")).build()))
      .selections(listOf(
        CompiledField.Builder("video", Video.type).selections(listOf(
          field("__typename", StringType.type.notNull()),
          field("videoId", IntScalar.type.notNull()),
          CompiledFragment.Builder("Viewable", listOf("Episode", "Movie", "Season", "Show", "Supplemental"))
            .selections(listOf(field("runtimeSec", IntScalar.type))).build(),
          CompiledField.Builder("artwork", Artwork.type)
            .arguments(listOf(CompiledArgument.Builder(GameType.artworkArgument()).value(CompiledVariable("imageParamsForGamesTrailerStillImage")).build()))
            .selections(urlKey).build(),
        )).build(),
      )).build(),
  )

  /**
   * gameId and packageName are the only non-null leaves; the other installation limits, such as
   * minSdkVersion, may come back null.
   */
  @JvmStatic
  val installation: List<CompiledSelection> = listOf(
    field("gameId", IntScalar.type.notNull()),
    CompiledField.Builder("androidInstallation", ObjectType.Builder("AndroidInstallation").build()).selections(listOf(
      field("minMemoryGb", IntScalar.type),
      field("minSdkVersion", IntScalar.type),
      field("packageSizeInMb", IntScalar.type),
      field("numProcessors", IntScalar.type),
      field("packageName", StringType.type.notNull()),
      field("appStoreUrl", StringType.type),
    )).build(),
  )
}
