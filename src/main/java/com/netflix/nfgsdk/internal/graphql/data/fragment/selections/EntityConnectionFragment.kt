/*
 * Describes for Apollo one page of a paged entity list: a required totalCount, a required list of
 * edges (each holding a cursor and an optional node) and a required pageInfo with next and
 * previous page flags. init builds the node selections first, then the edge fields, then the page
 * info, and last the root connection fields that nest them. selections() returns that root. Node
 * content is not defined here; it comes from EntityTreatmentSelections and applies only to nodes
 * whose runtime type is one of the listed treatment types.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.PinotEntityEdgeType as EntityEdge
import com.netflix.nfgsdk.internal.graphql.data.type.SubmitStatRecordResult as EntityNode
import com.netflix.nfgsdk.internal.graphql.data.type.BooleanType as GraphQLBoolean
import com.netflix.nfgsdk.internal.graphql.data.type.IntScalar as GraphQLInt
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.RenderNavigationLevel as PageInfo

/** Compiled selections for a paged entity connection: edges with their nodes and the page info. */
object EntityConnectionFragment {
  private val nodeSelections: List<CompiledSelection>

  private val edgeFields: List<CompiledSelection>

  private val pageInfoFields: List<CompiledSelection>

  private val connectionFields: List<CompiledSelection>

  /**
   * Assignment order follows the nesting: a list that a builder reads has to be assigned earlier
   * in this block, or the builder would receive an unassigned value.
   */
  init {
    // __typename is always selected so that the node's concrete type can be compared with
    // possibleTypes below. A node of type PinotTextEntity matches and gets the full treatment
    // selections, while a type missing from the list gets only __typename.
    nodeSelections = listOf(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
        typeCondition = "PinotUIEntity",
        possibleTypes = listOf("PinotTextEntity",
            "PinotCreatorHomeEntityTreatment", "PinotAppIconBillboardEntityTreatment",
            "PinotAppIconEntityTreatment", "PinotAwardsBillboardEntityTreatment",
            "PinotBannerWithTrailerEntityTreatment", "PinotDownloadsForYouHeaderEntityTreatment",
            "PinotBoxShotEntityTreatment", "PinotBoxshotWithReminderEntityTreatment",
            "PinotStandardCategoricalChipEntityTreatment", "PinotCharacterCircleEntityTreatment",
            "PinotCloudAppIconBillboardEntityTreatment", "PinotContinueWatchingEntityTreatment",
            "PinotStandardContinueGameplayEntityTreatment", "PinotDoubleWideBoxshotEntityTreatment",
            "PinotEpisodicBillboardEntityTreatment", "PinotGamesEducationBillboardEntityTreatment",
            "PinotHorizontalArtworkWithPlaybackEntityTreatment", "PinotTextCardEntityTreatment",
            "PinotMobileAppIconBillboardEntityTreatment", "PinotPlayGameBillboardEntityTreatment",
            "PinotPausedPlaybackAdEntityTreatment", "PinotRankedBoxshotEntityTreatment",
            "PinotRankedAppIconEntityTreatment", "PinotRankedCardEntityTreatment",
            "PinotReminderBillboardEntityTreatment", "PinotPrelaunchBillboardEntityTreatment",
            "PinotSmallGameUpdateWithAppIconEntityTreatment", "PinotSpecialLaunchBillboardEntityTreatment",
            "PinotStandardBillboardEntityTreatment", "PinotStandardBoxshotEntityTreatment",
            "PinotShortBoxshotEntityTreatment", "PinotStandardCardEntityTreatment",
            "PinotStandardEducationEntityTreatment", "PinotStandardEducationBillboardEntityTreatment",
            "PinotStandardMobileAppIconEntityTreatment", "PinotStandardCloudAppIconEntityTreatment",
            "PinotSuggestionEntityTreatment", "PinotTallPanelEntityTreatment",
            "PinotTitleCardWithCharacterEntityTreatment", "PinotTitleSuggestionEntityTreatment",
            "PinotTrailerWithAppIconEntityTreatment", "PinotTripleWideBoxshotEntityTreatment",
            "PinotStandardDestinationEntityTreatment", "PinotBoxshotDestinationEntityTreatment",
            "PinotEmphasizedDestinationEntityTreatment", "PinotStandardEpisodicEntityTreatment",
            "PinotCommonArtworkEpisodicEntityTreatment", "PinotMobileAppIconDetailCardEntityTreatment",
            "PinotPostPlayStandardTileEntityTreatment", "PinotPostPlayStandardTitleArtEntityTreatment",
            "PinotPostPlayActionTitleArtEntityTreatment", "PinotPostPlayCountdownTileEntityTreatment",
            "PinotPostPlayPreviewTileEntityTreatment", "PinotPostPlayStandardTeaserEntityTreatment",
            "AB74220_PinotPostPlayLogoEntityTreatment", "CREX_PinotConversationalCardEntityTreatment",
            "CREX_PinotSuggestionEntityTreatment", "IrmaAndroidPreQuerySearchEntityTreatment",
            "IrmaAppIconBillboardEntityTreatment", "IrmaAppIconEntityTreatment",
            "IrmaAwardsBillboardEntityTreatment", "IrmaBannerWithTrailerEntityTreatment",
            "IrmaBoxShotEntityTreatment", "IrmaBoxShotWithRankEntityTreatment",
            "IrmaStandardBoxshotEntityTreatment", "IrmaRankedBoxshotEntityTreatment",
            "IrmaBoxshotWithReminderEntityTreatment", "IrmaCharacterCircleEntityTreatment",
            "IrmaContinueWatchingEntityTreatment", "IrmaEpisodicBillboardEntityTreatment",
            "IrmaHorizontalArtworkWithPlaybackEntityTreatment", "IrmaStandardBillboardEntityTreatment",
            "IrmaTallPanelEntityTreatment", "IrmaTitleCardWithCharacterEntityTreatment",
            "IrmaTrailerWithAppIconEntityTreatment", "IrmaSuggestionEntityTreatment",
            "PinotSmallBoxshotEntityTreatment", "ab67034_PinotVerticalClipCardEntityTreatment",
            "ab67034_PinotVerticalClipTileEntityTreatment", "AB74427_PinotVerticalClipCardEntityTreatment",
            "AB74427_PinotVerticalClipTileEntityTreatment", "AB74427_PinotVerticalClipSingleModuleEntityTreatment",
            "AB74427_PinotVerticalClipModuleTileEntityTreatment", "PinotMessagingHeroEntityTreatment",
            "PinotMessagingTitleRowEntityTreatment", "PinotMessagingContentBlockEntityTreatment",
            "AB70657_PinotStandardSpotlightEntityTreatment", "PinotCharacterAppIconWithTrailerEntityTreatment",
            "PinotStandardChannelEntityTreatment", "PinotChannelBoxshotEntityTreatment",
            "ab73761_PinotShortSynopsisBoxshotEntityTreatment",
            "ab74606_PinotPostPlayEnhancedDifferentiationPreviewTileEntityTreatment",
            "AB74214_PinotEpisodicRollingReleaseEntityTreatment", "AB74215_PinotEpisodicThematicEntityTreatment",
            "PinotEpisodicPodcastEntityTreatment", "AB_PinotMultiTitleBillboardEntityTreatment")
      ).selections(EntityTreatmentSelections.selections()).build()
    )
    // Each edge needs a non-null cursor string, while node may be null; nodeSelections is assigned
    // above because the node builder reads it here.
    edgeFields = listOf(
      CompiledField.Builder(
        name = "cursor",
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "node",
        type = EntityNode.type
      ).selections(EntityConnectionFragment.nodeSelections).build()
    )
    // endCursor is nullable while hasNextPage and hasPreviousPage are non-null. A reader can test
    // the two flags without null checks but must handle a missing endCursor.
    pageInfoFields = listOf(
      CompiledField.Builder(
        name = "endCursor",
        type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
        name = "hasNextPage",
        type = GraphQLBoolean.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "hasPreviousPage",
        type = GraphQLBoolean.type.notNull()
      ).build()
    )
    // Root list, built last because it nests edgeFields and pageInfoFields. edges is a nullable
    // list of non-null edges, so the list can be absent but no entry in it may be null; totalCount
    // is a required Int.
    connectionFields = listOf(
      CompiledField.Builder(
        name = "totalCount",
        type = GraphQLInt.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "edges",
        type = EntityEdge.type.notNull().list()
      ).selections(EntityConnectionFragment.edgeFields).build(),
      CompiledField.Builder(
        name = "pageInfo",
        type = PageInfo.type.notNull()
      ).selections(EntityConnectionFragment.pageInfoFields).build()
    )
  }

  /**
   * Returns the shared root list. EntitiesFragment calls this while building its own selections,
   * which forces this object's init to run first.
   */
  @JvmStatic
  public fun selections(): List<CompiledSelection> = EntityConnectionFragment.connectionFields
}
