/*
 * Builds the GraphQL query for one page of the games SDK home page. Sections are paged as rows,
 * and entities inside carousel, gallery and list sections are paged as cols. The caller supplies
 * options, a row cursor and two artwork parameter sets, while the remaining variables are fixed in
 * the class. serializeVariables writes all nine variables through PageOperationVariablesAdapter,
 * and the reply is parsed by LoggerState.SetAdapter into Data. Data holds the page and a
 * globalAssets list that the document requests with fixed arguments. Because instances are
 * compared by value, equals, hashCode and toString are written out by hand over every property.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.c.LoggerState
import com.netflix.nfgsdk.internal.graphql.data.adapter.PageOperationVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.PinotGamesSdkHomeSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionListPage
import com.netflix.nfgsdk.internal.graphql.data.type.addAttribute as PinotGamesSdkHomeRequestOptionsInput
import com.netflix.nfgsdk.internal.graphql.data.type.ArtworkParams
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as QueryType
import java.io.IOException

/**
 * This is not a data class, so the constructor parameters are copied into properties below, and
 * equality is defined explicitly further down.
 */
class PinotGamesSdkMenuPageNewQuery(
  options: PinotGamesSdkHomeRequestOptionsInput?,
  rowCursor: String?,
  imageParamsForBoxart: ArtworkParams,
  imageParamsForAppIcon: ArtworkParams
) : Query<PinotGamesSdkMenuPageNewQuery.Data> {
  override fun document(): String = DOCUMENT

  override fun name(): String = "pinotGamesSdkMenuPageNew"

  override fun id(): String = "39f627e4-a1b4-4a1f-b1ca-1d0eae7a28eb"

  /**
   * Passed only to pinotGamesSdkHomePage(options:); a null value is sent as a null variable.
   */
  val options: PinotGamesSdkHomeRequestOptionsInput? = options

  // Page size is fixed; only the row cursor varies between requests.
  val rows: Int = 10

  /**
   * Sent as the first: argument for each carousel, gallery and list section, while rows is the
   * first: argument for sections, so a request asks for up to 10 sections of up to 10 entities
   * each.
   */
  val cols: Int = 10

  /**
   * Sent as after: for sections; null asks for the start of the section list, and a later page can
   * pass the endCursor from a previous reply's pageInfo.
   */
  val rowCursor: String? = rowCursor

  /**
   * Always null, so every entity connection starts from the beginning of its section.
   */
  val entityCursor: String? = null

  /**
   * Always null; sent as the pageVersion argument of sections.
   */
  val pageVersion: String? = null

  /**
   * Always null; sent as the sectionVersion argument of each section's entities.
   */
  val sectionVersion: String? = null

  /**
   * Bound to $imageParamsForBoxart, which sizes verticalArtwork in both boxshot entity treatments.
   */
  val imageParamsForBoxart: ArtworkParams = imageParamsForBoxart

  /**
   * Bound to $imageParamsForAppIcon, which sizes the icon artwork in PinotAppIconEntityTreatment.
   */
  val imageParamsForAppIcon: ArtworkParams = imageParamsForAppIcon

  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Writes the query's variables from this instance, including the fixed and null ones;
    // withDefaultValues is not passed on.
    PageOperationVariablesAdapter.write(writer, this, customScalarAdapters)
  }

  /**
   * The reply is parsed through LoggerState.SetAdapter, wrapped by obj() to read a JSON object
   * into Data.
   */
  override fun adapter(): Adapter<Data> = LoggerState.SetAdapter.obj()

  /**
   * The root field is named "data" and typed by QueryType.type(), and
   * PinotGamesSdkHomeSelections.selections supplies the selection tree for the reply.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = QueryType.type()
    )
        .selections(PinotGamesSdkHomeSelections.selections)
        .build()

  /**
   * Compares all nine properties. Five of them are fixed, so in practice two queries are equal
   * exactly when options, rowCursor and both artwork parameter sets are equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PinotGamesSdkMenuPageNewQuery) return false
    if (options != other.options) return false
    if (rows != other.rows) return false
    if (cols != other.cols) return false
    if (rowCursor != other.rowCursor) return false
    if (entityCursor != other.entityCursor) return false
    if (pageVersion != other.pageVersion) return false
    if (sectionVersion != other.sectionVersion) return false
    if (imageParamsForBoxart != other.imageParamsForBoxart) return false
    if (imageParamsForAppIcon != other.imageParamsForAppIcon) return false
    return true
  }

  /**
   * Combines the same nine properties as equals with the multiplier 31, and a null counts as 0.
   * For example, with options, rowCursor and the three fixed nulls all null, the running value
   * goes 0, 10, 320, 9920, 307520, 9533120 and 295526720 before the two artwork hashes are folded
   * in. Int arithmetic wraps on overflow.
   */
  override fun hashCode(): Int {
    var result = options?.hashCode() ?: 0
    result = 31 * result + rows.hashCode()
    result = 31 * result + cols.hashCode()
    result = 31 * result + (rowCursor?.hashCode() ?: 0)
    result = 31 * result + (entityCursor?.hashCode() ?: 0)
    result = 31 * result + (pageVersion?.hashCode() ?: 0)
    result = 31 * result + (sectionVersion?.hashCode() ?: 0)
    result = 31 * result + imageParamsForBoxart.hashCode()
    result = 31 * result + imageParamsForAppIcon.hashCode()
    return result
  }

  /**
   * Lists every property, including the fixed ones, so two printed queries can be told apart by
   * cursor and artwork settings.
   */
  override fun toString(): String =
    "PinotGamesSdkMenuPageNewQuery(options=$options, rows=$rows, cols=$cols, rowCursor=$rowCursor, entityCursor=$entityCursor, pageVersion=$pageVersion, sectionVersion=$sectionVersion, imageParamsForBoxart=$imageParamsForBoxart, imageParamsForAppIcon=$imageParamsForAppIcon)"

  /**
   * Holds both root fields of the document; globalAssets is the alias given to the videos field.
   */
  data class Data(
    val pinotGamesSdkHomePage: PinotGamesSdkHomePage?,
    val globalAssets: List<GlobalAsset>?
  ) : Query.Data

  /**
   * pinotSectionListPage is nullable because the fragment spread applies only when the returned
   * object matches PinotSectionListPage.
   */
  data class PinotGamesSdkHomePage(
    val __typename: String,
    val pinotSectionListPage: PinotSectionListPage?
  )

  /**
   * One entry per video returned for the fixed id list written into DOCUMENT; its artwork uses
   * literal parameters rather than the two ArtworkParams variables.
   */
  data class GlobalAsset(
    val unifiedEntityId: String,
    val artwork: Artwork?
  )

  /**
   * url is nullable, so an artwork without a URL in the reply yields null rather than a parse
   * failure.
   */
  data class Artwork(
    val url: String?
  )

  companion object {
    /**
     * Computed on each access. The query declares nine variables, matching the nine properties
     * written by serializeVariables, and ${'$'} keeps each one a literal GraphQL variable. The
     * sections, entities and artwork fields reference those variables, while the globalAssets
     * arguments are literals.
     */
    val DOCUMENT: String
      get() =
        "query pinotGamesSdkMenuPageNew(${'$'}options: PinotGamesSdkHomeRequestOptionsInput, ${'$'}rows: Int!, ${'$'}cols: Int!, ${'$'}rowCursor: String, ${'$'}entityCursor: String, ${'$'}pageVersion: String, ${'$'}sectionVersion: String, ${'$'}imageParamsForBoxart: ArtworkParams!, ${'$'}imageParamsForAppIcon: ArtworkParams!) { pinotGamesSdkHomePage(options: ${'$'}options) { __typename ...PinotSectionListPage } globalAssets: videos(videoIds: [80148069]) { unifiedEntityId artwork(params: { artworkType: NETFLIX_ORIGINAL_CROPPED features: { forceGenreBranding: NETFLIX_GAMES tone: LIGHT }  dimension: { height: 96 }  } ) { url } } }  fragment PinotSectionListPageSummary on PinotSectionListPage { expiresTime: expires id version sessionId displayString trackingInfo { __typename requestId ... on PinotGamesSdkPageTrackingInfo { gameId gameUnifiedEntityId } } }  fragment PinotStandardSectionTreatment on PinotStandardSectionTreatment { id }  fragment PinotMultiHeadlineSectionTreatment on PinotMultiHeadlineSectionTreatment { id headline subHeadline orientationMetadata { orientation showGradient } banner { artwork(params: { artworkType: NETFLIX_ORIGINAL_CROPPED features: { forceGenreBranding: N_GAMES tone: LIGHT }  dimension: { height: 96 }  } ) { url } } }  fragment PinotBillboardSectionTreatment on PinotBillboardSectionTreatment { id }  fragment PinotZeroItemsSection on PinotZeroItemsSection { id }  fragment SubGameInfo on Game { subGame { universalLinkUri displaySubtitle } }  fragment AnyAction on PinotAction { __typename ... on PinotStartGameAction { id } ... on PinotResumeGameAction { id } ... on PinotNavigateToAchievementsAction { id } ... on PinotNavigateToAppStoreAction { id packageName } ... on PinotNavigateToNetflixAppAction { id } ... on PinotNavigateToDisplayPageAction { id } }  fragment BasicImage on Image { key url }  fragment PinotAppIconEntityTreatment on PinotAppIconEntityTreatment { unifiedEntity { __typename ... on Game { gameId detailsPageType unifiedEntityId title tags { id displayName isDisplayable } } ...SubGameInfo } onPress { __typename ...AnyAction } contextualArtwork { icon: artwork(params: ${'$'}imageParamsForAppIcon) { __typename ...BasicImage } } }  fragment VideoSummaryData on Video { __typename videoId unifiedEntityId title }  fragment MovieOrShowEntity on UnifiedEntity { __typename ...VideoSummaryData }  fragment PinotBoxShotEntityTreatment on PinotBoxShotEntityTreatment { unifiedEntity { __typename ...MovieOrShowEntity } contextualArtwork { verticalArtwork: artwork(params: ${'$'}imageParamsForBoxart) { __typename ...BasicImage } } }  fragment PinotStandardBoxshotEntityTreatment on PinotStandardBoxshotEntityTreatment { unifiedEntity { __typename ...MovieOrShowEntity } contextualArtwork { verticalArtwork: artwork(params: ${'$'}imageParamsForBoxart) { __typename ...BasicImage } } }  fragment PinotHawkinsButton on PinotHawkinsButton { __typename displayString onPress { __typename ...AnyAction } }  fragment PinotButton on PinotButton { __typename ...PinotHawkinsButton }  fragment PinotPlayGameBillboardEntityTreatment on PinotPlayGameBillboardEntityTreatment { displayString loggingData { impressionToken } buttons { __typename ...PinotButton } }  fragment PinotUIEntity on PinotUIEntity { __typename ...PinotAppIconEntityTreatment ...PinotBoxShotEntityTreatment ...PinotStandardBoxshotEntityTreatment ...PinotPlayGameBillboardEntityTreatment }  fragment PinotSingleItemSection on PinotSingleItemSection { entity { __typename ...PinotUIEntity } }  fragment PinotEntityConnection on PinotEntityConnection { totalCount edges { cursor node { __typename ...PinotUIEntity } } pageInfo { endCursor hasNextPage hasPreviousPage } }  fragment PinotCarouselSection on PinotCarouselSection { entities(sectionVersion: ${'$'}sectionVersion, first: ${'$'}cols, after: ${'$'}entityCursor) { __typename ...PinotEntityConnection } }  fragment PinotGallerySection on PinotGallerySection { entities(sectionVersion: ${'$'}sectionVersion, first: ${'$'}cols, after: ${'$'}entityCursor) { __typename ...PinotEntityConnection } }  fragment PinotListSection on PinotListSection { entities(sectionVersion: ${'$'}sectionVersion, first: ${'$'}cols, after: ${'$'}entityCursor) { __typename ...PinotEntityConnection } }  fragment PinotSectionData on PinotBaseSection { __typename id sectionId version loggingData { trackId feature } displayString sectionTreatment { __typename ...PinotStandardSectionTreatment ...PinotMultiHeadlineSectionTreatment ...PinotBillboardSectionTreatment } ...PinotZeroItemsSection ...PinotSingleItemSection ...PinotCarouselSection ...PinotGallerySection ...PinotListSection }  fragment PinotSectionEdge on PinotSectionEdge { id cursor node { __typename ...PinotSectionData } }  fragment PinotSectionListPage on PinotSectionListPage { __typename ...PinotSectionListPageSummary sections(pageVersion: ${'$'}pageVersion, first: ${'$'}rows, after: ${'$'}rowCursor) { totalCount edges { __typename ...PinotSectionEdge } pageInfo { startCursor endCursor hasNextPage hasPreviousPage } } }"
  }
}
