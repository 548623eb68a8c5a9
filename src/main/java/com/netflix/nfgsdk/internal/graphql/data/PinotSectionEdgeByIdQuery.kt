/*
 * Describes the GraphQL query that fetches one section edge by id together with one page of the
 * entities inside it. The constructor takes the edge id, an optional entity cursor and two artwork
 * parameter sets, while cols is fixed at 10 and sectionVersion at null. SectionAdapter writes all
 * six as the query's variables. The reply is parsed by PinotSectionEdgeByIdDataAdapter into Data,
 * whose optional PinotSectionEdgeById wraps the PinotSectionEdge fragment together with its
 * __typename.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.PinotSectionEdgeByIdOperationResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.SectionAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.ArtworkParams
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as QueryType

class PinotSectionEdgeByIdQuery(
  val entityCursor: String?,
  val sectionEdgeId: String,
  val imageParamsForBoxart: ArtworkParams,
  val imageParamsForAppIcon: ArtworkParams,
) : Query<PinotSectionEdgeByIdQuery.Data> {
  /**
   * Sent as $cols, the first argument of the entities connection in carousel, gallery and list
   * sections, so each such section asks for at most 10 entities per request.
   */
  val cols: Int = 10

  /**
   * Sent as $sectionVersion to the same entities fields; no constructor parameter sets it, so
   * every instance sends null.
   */
  val sectionVersion: String? = null

  companion object {
    /**
     * Selects pinotSectionEdgeById through the PinotSectionEdge fragment, which nests section
     * data, treatments and entity connections. $entityCursor is the after argument of each
     * connection, so passing pageInfo.endCursor from an earlier reply continues from that point.
     * $imageParamsForBoxart and $imageParamsForAppIcon shape only the boxshot and app-icon
     * artwork, while the banner artwork uses fixed inline params. Fragments changed here must stay
     * in step with the classes and adapters that read the reply.
     */
    fun queryText(): String = "query PinotSectionEdgeById(\$cols: Int!, \$entityCursor: String, \$sectionVersion: String, \$sectionEdgeId: ID!, \$imageParamsForBoxart: ArtworkParams!, \$imageParamsForAppIcon: ArtworkParams!) { pinotSectionEdgeById(id: \$sectionEdgeId) { __typename ...PinotSectionEdge } }  fragment PinotStandardSectionTreatment on PinotStandardSectionTreatment { id }  fragment PinotMultiHeadlineSectionTreatment on PinotMultiHeadlineSectionTreatment { id headline subHeadline orientationMetadata { orientation showGradient } banner { artwork(params: { artworkType: NETFLIX_ORIGINAL_CROPPED features: { forceGenreBranding: N_GAMES tone: LIGHT }  dimension: { height: 96 }  } ) { url } } }  fragment PinotBillboardSectionTreatment on PinotBillboardSectionTreatment { id }  fragment PinotZeroItemsSection on PinotZeroItemsSection { id }  fragment SubGameInfo on Game { subGame { universalLinkUri displaySubtitle } }  fragment AnyAction on PinotAction { __typename ... on PinotStartGameAction { id } ... on PinotResumeGameAction { id } ... on PinotNavigateToAchievementsAction { id } ... on PinotNavigateToAppStoreAction { id packageName } ... on PinotNavigateToNetflixAppAction { id } ... on PinotNavigateToDisplayPageAction { id } }  fragment BasicImage on Image { key url }  fragment PinotAppIconEntityTreatment on PinotAppIconEntityTreatment { unifiedEntity { __typename ... on Game { gameId detailsPageType unifiedEntityId title tags { id displayName isDisplayable } } ...SubGameInfo } onPress { __typename ...AnyAction } contextualArtwork { icon: artwork(params: \$imageParamsForAppIcon) { __typename ...BasicImage } } }  fragment VideoSummaryData on Video { __typename videoId unifiedEntityId title }  fragment MovieOrShowEntity on UnifiedEntity { __typename ...VideoSummaryData }  fragment PinotBoxShotEntityTreatment on PinotBoxShotEntityTreatment { unifiedEntity { __typename ...MovieOrShowEntity } contextualArtwork { verticalArtwork: artwork(params: \$imageParamsForBoxart) { __typename ...BasicImage } } }  fragment PinotStandardBoxshotEntityTreatment on PinotStandardBoxshotEntityTreatment { unifiedEntity { __typename ...MovieOrShowEntity } contextualArtwork { verticalArtwork: artwork(params: \$imageParamsForBoxart) { __typename ...BasicImage } } }  fragment PinotHawkinsButton on PinotHawkinsButton { __typename displayString onPress { __typename ...AnyAction } }  fragment PinotButton on PinotButton { __typename ...PinotHawkinsButton }  fragment PinotPlayGameBillboardEntityTreatment on PinotPlayGameBillboardEntityTreatment { displayString loggingData { impressionToken } buttons { __typename ...PinotButton } }  fragment PinotUIEntity on PinotUIEntity { __typename ...PinotAppIconEntityTreatment ...PinotBoxShotEntityTreatment ...PinotStandardBoxshotEntityTreatment ...PinotPlayGameBillboardEntityTreatment }  fragment PinotSingleItemSection on PinotSingleItemSection { entity { __typename ...PinotUIEntity } }  fragment PinotEntityConnection on PinotEntityConnection { totalCount edges { cursor node { __typename ...PinotUIEntity } } pageInfo { endCursor hasNextPage hasPreviousPage } }  fragment PinotCarouselSection on PinotCarouselSection { entities(sectionVersion: \$sectionVersion, first: \$cols, after: \$entityCursor) { __typename ...PinotEntityConnection } }  fragment PinotGallerySection on PinotGallerySection { entities(sectionVersion: \$sectionVersion, first: \$cols, after: \$entityCursor) { __typename ...PinotEntityConnection } }  fragment PinotListSection on PinotListSection { entities(sectionVersion: \$sectionVersion, first: \$cols, after: \$entityCursor) { __typename ...PinotEntityConnection } }  fragment PinotSectionData on PinotBaseSection { __typename id sectionId version loggingData { trackId feature } displayString sectionTreatment { __typename ...PinotStandardSectionTreatment ...PinotMultiHeadlineSectionTreatment ...PinotBillboardSectionTreatment } ...PinotZeroItemsSection ...PinotSingleItemSection ...PinotCarouselSection ...PinotGallerySection ...PinotListSection }  fragment PinotSectionEdge on PinotSectionEdge { id cursor node { __typename ...PinotSectionData } }"
  }

  override fun id(): String = "bbaab931-af5f-48a1-ae10-db05d9cfc3ab"

  override fun document(): String = queryText()

  override fun name(): String = "PinotSectionEdgeById"

  /**
   * Parses the reply into Data; the nested types it builds must follow the fragments in queryText.
   */
  override fun adapter(): Adapter<Data> = PinotSectionEdgeByIdOperationResponseAdapter.PinotSectionEdgeByIdDataAdapter.obj()

  /**
   * Calls selections() on PinotSectionEdgeQuerySelections to give the cache the fields that
   * queryText requests, under a root typed QueryType.type.
   */
  override fun rootField(): CompiledField {
    val builder = CompiledField.Builder(
          name = "data",
          type = QueryType.type
        )
    val searchAndView = com.netflix.nfgsdk.internal.graphql.data.selections.PinotSectionEdgeQuerySelections
    return builder
        .selections(searchAndView.selections())
        .build()
  }

  /**
   * SectionAdapter receives this instance, so it can write cols and sectionVersion as well as the
   * four constructor values.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
    SectionAdapter.toJson(writer, this, customScalarAdapters)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PinotSectionEdgeByIdQuery) return false

    // cols and sectionVersion never differ between instances, so in practice the result depends
    // only on the four constructor values.
    if (cols != other.cols) return false
    if (entityCursor != other.entityCursor) return false
    if (sectionVersion != other.sectionVersion) return false
    if (sectionEdgeId != other.sectionEdgeId) return false
    if (imageParamsForBoxart != other.imageParamsForBoxart) return false
    if (imageParamsForAppIcon != other.imageParamsForAppIcon) return false
    return true
  }

  /**
   * Folds the six fields in the same order as equals, multiplying by 31 before each step and
   * wrapping on Int overflow. A null entityCursor or sectionVersion adds 0, so with both null the
   * running value goes 10, then 310, then 9610 before sectionEdgeId is added.
   */
  override fun hashCode(): Int {
    var result = cols.hashCode()
    result = 31 * result + (entityCursor?.hashCode() ?: 0)
    result = 31 * result + (sectionVersion?.hashCode() ?: 0)
    result = 31 * result + sectionEdgeId.hashCode()
    result = 31 * result + imageParamsForBoxart.hashCode()
    result = 31 * result + imageParamsForAppIcon.hashCode()
    return result
  }

  override fun toString(): String = "PinotSectionEdgeByIdQuery(cols=$cols, entityCursor=$entityCursor, sectionVersion=$sectionVersion, sectionEdgeId=$sectionEdgeId, imageParamsForBoxart=$imageParamsForBoxart, imageParamsForAppIcon=$imageParamsForAppIcon)"

  /**
   * pinotSectionEdgeById is nullable like the query field, so callers must handle a missing edge;
   * a null value hashes to 0.
   */
  class Data(
    val pinotSectionEdgeById: PinotSectionEdgeById?,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (pinotSectionEdgeById != other.pinotSectionEdgeById) return false
      return true
    }

    override fun hashCode(): Int {
      return pinotSectionEdgeById?.hashCode() ?: 0
    }

    override fun toString(): String = "Data(pinotSectionEdgeById=$pinotSectionEdgeById)"

    companion object {
      const val CLASS_ID = 8
    }
  }

  /**
   * Holds the edge's concrete __typename next to the parsed PinotSectionEdge fragment. Both take
   * part in equality, so the same fragment data under a different __typename is not equal.
   */
  class PinotSectionEdgeById(
    val __typename: String,
    val pinotSectionEdge: com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionEdge,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PinotSectionEdgeById) return false

      if (__typename != other.__typename) return false
      if (pinotSectionEdge != other.pinotSectionEdge) return false
      return true
    }

    override fun hashCode(): Int {
      // The __typename hash times 31, plus the fragment's hash.
      return this.__typename.hashCode() * 31 + this.pinotSectionEdge.hashCode()
    }

    override fun toString(): String = "PinotSectionEdgeById(__typename=$__typename, pinotSectionEdge=$pinotSectionEdge)"

    companion object {
      const val CLASS_ID = 8
    }
  }
}
