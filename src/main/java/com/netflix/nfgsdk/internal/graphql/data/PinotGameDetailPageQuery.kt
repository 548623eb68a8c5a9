/*
 * Describes a GraphQL query that fetches the detail-page data for one game, identified by its id,
 * with four artwork parameter sets that size the icon, the two billboard backgrounds and the
 * trailer still image. The Apollo runtime sends either the operation text from Document or the
 * fixed id(), writes the five variables through serializeVariables, and parses the response with
 * adapter() into Data. Data holds a list of Game, and each Game wraps an OnGame that bundles six
 * fragment objects. rootField() gives the same selection tree for walking the response. Equality
 * and hashing are value-based over every property at each level.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.c.NetflixAppPlatformNetflixAppPlatformImpl as PinotGameDetailPageQuery_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.GameDetailPageVariablesWriter as PinotGameDetailPageQuery_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.SystemMetricsLogger as GameArtwork
import com.netflix.nfgsdk.internal.graphql.data.fragment.GameBillboard
import com.netflix.nfgsdk.internal.graphql.data.fragment.GameDetails
import com.netflix.nfgsdk.internal.graphql.data.fragment.GameInstallationInfo
import com.netflix.nfgsdk.internal.graphql.data.fragment.CpuFrequencyMetricsCollector as GameSummary
import com.netflix.nfgsdk.internal.graphql.data.fragment.GameTrailer
import com.netflix.nfgsdk.internal.graphql.data.selections.GameSelections as PinotGameDetailPageQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.ArtworkParams
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as QueryType

/**
 * Each constructor value maps to one $-variable in the document text, and all five are declared
 * non-null there. gameId is sent inside the one-element list gameIds: [$gameId], so the response
 * still comes back as a list.
 */
class PinotGameDetailPageQuery(
  val gameId: Int,
  val imageParamsForGamesIcon: ArtworkParams,
  val imageParamsForGamesBillboardBackground: ArtworkParams,
  val imageParamsForLandscapeGamesBillboardBackground: ArtworkParams,
  val imageParamsForGamesTrailerStillImage: ArtworkParams,
) : Query<PinotGameDetailPageQuery.Data> {
  /**
   * Fixed operation identifier that Apollo can send in place of the full document text; it is
   * returned as is and never derived from the text.
   */
  override fun id(): String = "2dfe3ba4-7ea3-494e-8f52-6aa27ba5eabd"

  override fun document(): String = Document.text()

  /**
   * Must equal the operation name written after "query" in Document.text(), which is
   * pinotGameDetailPage.
   */
  override fun name(): String = "pinotGameDetailPage"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Passes the query itself, so the variables adapter reads the five properties straight from
    // this instance when writing the variables JSON.
    PinotGameDetailPageQuery_VariablesAdapter.toJson(writer, this, customScalarAdapters)
  }

  /**
   * obj() wraps the response adapter so it reads and writes a JSON object, and the result becomes
   * Data.
   */
  override fun adapter(): Adapter<Data> = PinotGameDetailPageQuery_ResponseAdapter.GamesAdapter.obj()

  /**
   * The root field is named "data" and typed with the root query type, and its selections must
   * list the same fields as the document text, or the response walk would not match what the
   * server returns.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type()).selections(PinotGameDetailPageQuerySelections.selections).build()

  /**
   * Two query instances are equal only when the id and all four artwork parameter sets are equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is PinotGameDetailPageQuery) return false
    if (gameId != other.gameId) return false
    if (imageParamsForGamesIcon != other.imageParamsForGamesIcon) return false
    if (imageParamsForGamesBillboardBackground != other.imageParamsForGamesBillboardBackground) return false
    if (imageParamsForLandscapeGamesBillboardBackground !=
      other.imageParamsForLandscapeGamesBillboardBackground
    ) {
      return false
    }
    if (imageParamsForGamesTrailerStillImage != other.imageParamsForGamesTrailerStillImage) return false

    return true
  }

  override fun hashCode(): Int {
    // Folds the fields in the same order as equals, using the multiplier 31. For example, with
    // gameId 7 the seed is 7, and the next step gives 217 plus the icon parameters' hash.
    var result = gameId.hashCode()
    result = 31 * result + imageParamsForGamesIcon.hashCode()
    result = 31 * result + imageParamsForGamesBillboardBackground.hashCode()
    result = 31 * result + imageParamsForLandscapeGamesBillboardBackground.hashCode()
    result = 31 * result + imageParamsForGamesTrailerStillImage.hashCode()
    return result
  }

  override fun toString(): String =
    "PinotGameDetailPageQuery(gameId=$gameId, imageParamsForGamesIcon=$imageParamsForGamesIcon, imageParamsForGamesBillboardBackground=$imageParamsForGamesBillboardBackground, imageParamsForLandscapeGamesBillboardBackground=$imageParamsForLandscapeGamesBillboardBackground, imageParamsForGamesTrailerStillImage=$imageParamsForGamesTrailerStillImage)"

  /**
   * Both the list and its entries may be null. A null list hashes to 0, while an empty list uses
   * the List hash, so the two stay distinct.
   */
  public class Data(public val games: List<Game?>?) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true

      if (other !is Data) return false
      if (games != other.games) return false

      return true
    }

    override fun hashCode(): Int = games?.hashCode() ?: 0

    override fun toString(): String = "Data(games=$games)"

    public companion object {
      public const val VERSION: kotlin.Int = 8
    }
  }

  /**
   * __typename and unifiedEntityId come from the top-level selection of the games field, and
   * onGame holds the fields selected under "... on Game".
   */
  public class Game(val __typename: String, val unifiedEntityId: String, val onGame: OnGame) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true

      if (other !is Game) return false
      if (__typename != other.__typename) return false
      if (unifiedEntityId != other.unifiedEntityId) return false
      if (onGame != other.onGame) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + unifiedEntityId.hashCode()
      result = 31 * result + onGame.hashCode()
      return result
    }

    override fun toString(): String = "Game(__typename=$__typename, unifiedEntityId=$unifiedEntityId, onGame=$onGame)"

    public companion object {
      public const val VERSION: kotlin.Int = 8
    }
  }

  /**
   * Each property holds one named fragment spread from the document. GameSummary and GameArtwork
   * are import aliases, so their declared types carry other class names.
   */
  public class OnGame(
    val __typename: String,
    val gameDetails: GameDetails,
    val gameSummary: GameSummary,
    val gameBillboard: GameBillboard,
    val gameTrailer: GameTrailer,
    val gameInstallationInfo: GameInstallationInfo,
    val gameArtwork: GameArtwork,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true

      if (other !is OnGame) return false
      if (__typename != other.__typename) return false
      if (gameDetails != other.gameDetails) return false
      if (gameSummary != other.gameSummary) return false
      if (gameBillboard != other.gameBillboard) return false
      if (gameTrailer != other.gameTrailer) return false
      if (gameInstallationInfo != other.gameInstallationInfo) return false
      if (gameArtwork != other.gameArtwork) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + gameDetails.hashCode()
      result = 31 * result + gameSummary.hashCode()
      result = 31 * result + gameBillboard.hashCode()
      result = 31 * result + gameTrailer.hashCode()
      result = 31 * result + gameInstallationInfo.hashCode()
      result = 31 * result + gameArtwork.hashCode()
      return result
    }

    override fun toString(): String =
      "OnGame(__typename=$__typename, gameDetails=$gameDetails, " +
        "gameSummary=$gameSummary, gameBillboard=$gameBillboard, gameTrailer=$gameTrailer, " +
        "gameInstallationInfo=$gameInstallationInfo, gameArtwork=$gameArtwork)"

    public companion object {
      public const val VERSION: kotlin.Int = 8
    }
  }

  public companion object Document {
    /**
     * One string holds the operation and every fragment it reaches, including GameContentAdvisory
     * and SubGameInfo, which are pulled in only through GameSummary. similarGames inside
     * GameDetails reuses GameSummary and GameArtwork, so $imageParamsForGamesIcon also sizes the
     * similar games' icons. The horizontal and vertical artwork widths, 450 and 608, are fixed in
     * the text and ignore the variables.
     */
    public fun text(): String =
      "query pinotGameDetailPage(\$gameId: Int!, \$imageParamsForGamesIcon: ArtworkParams!, \$imageParamsForGamesBillboardBackground: ArtworkParams!, \$imageParamsForLandscapeGamesBillboardBackground: ArtworkParams!, \$imageParamsForGamesTrailerStillImage: ArtworkParams!) { games: games(gameIds: [\$gameId]) { __typename unifiedEntityId ... on Game { __typename ...GameDetails ...GameSummary ...GameBillboard ...GameTrailer ...GameInstallationInfo ...GameArtwork } } }  fragment GameContentAdvisory on Game { contentAdvisory { certificationValue certificationRatingId boardId boardName i18nRating maturityLevel reasons { iconId text } maturityDescription shortDescription } }  fragment SubGameInfo on Game { subGame { universalLinkUri displaySubtitle } }  fragment GameSummary on Game { __typename gameId unifiedEntityId title tags { displayName } ...GameContentAdvisory ...SubGameInfo }  fragment GameArtwork on Game { artwork: artwork(params: \$imageParamsForGamesIcon) { key url } }  fragment GameDetails on Game { contextualSynopsis(context: { textEvidenceUiContext: ODP } ) { text evidenceKey } orientation deviceCompatibility supportedLanguages version releaseYear taglineMessage(taglineRequest: { typedUiContext: ODP } ) { tagline } developer { name } features { modes maximumPlayers minimumPlayers requiresConnectivity hasControllerSupport } horizontalArtworks: artworks(params: { artworkType: GAME_ART_HORIZONTAL dimension: { width: 450 }  formats: [WEBP,JPG] } ) { key url } verticalArtworks: artworks(params: { artworkType: GAME_ART_VERTICAL dimension: { width: 608 }  formats: [WEBP,JPG] } ) { key url } similarGames { __typename ...GameSummary ...GameArtwork } }  fragment GameBillboard on Game { gameId promoVideo(context: { uiContext: GAME_BILLBOARD } ) { video { __typename videoId } } heroImageAsset: artwork(params: \$imageParamsForGamesBillboardBackground) { url key } landscapeHeroImageAsset: artwork(params: \$imageParamsForLandscapeGamesBillboardBackground) { url key } }  fragment GameTrailer on Game { gameId recommendedTrailer: promoVideo(context: { uiContext: BROWSE } ) { video { __typename videoId ... on Viewable { runtimeSec } artwork(params: \$imageParamsForGamesTrailerStillImage) { url key } } } }  fragment GameInstallationInfo on Game { gameId androidInstallation { minMemoryGb minSdkVersion packageSizeInMb numProcessors packageName appStoreUrl } }"
  }
}
