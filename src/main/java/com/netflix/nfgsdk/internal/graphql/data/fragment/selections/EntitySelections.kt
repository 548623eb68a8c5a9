/*
 * Builds the Apollo compiled selection tree for an entity field, which the Apollo runtime walks
 * when it reads or writes this part of a GraphQL response. The field's children first select a
 * non-null __typename and then a fragment on PinotUIEntity whose possibleTypes names every
 * concrete type it applies to. That fragment's own children come from EntityTreatmentSelections,
 * which narrows again by concrete type. Both lists are built once, on first access to the object,
 * and selections() hands out that same list on each call.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.UnifiedEntity as EntityType
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as StringScalar

/**
 * Reading any member here runs the property initializers top to bottom. That step also initializes
 * EntityTreatmentSelections, because building __entity calls its selections().
 */
public object EntitySelections {
  /**
   * The fragment below is matched against __typename, so __typename is selected as non-null, and
   * the fragment's fields are used only when the returned type is in possibleTypes. Example:
   * PinotBoxShotEntityTreatment is listed, so EntityTreatmentSelections applies, and its inner
   * fragment for that type adds EntityWithArtworkFragment.selections. PinotTextEntity is also
   * listed but has no inner fragment, so it keeps only __typename. A type missing from this list
   * gets nothing beyond __typename, even if an inner fragment exists for it. This list must stay
   * above entitySelections, which reads it during initialization.
   */
  private val __entity: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "__typename",
        type = StringScalar.type().notNull(),
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PinotUIEntity",
      possibleTypes = listOf("PinotTextEntity", "PinotCreatorHomeEntityTreatment",
          "PinotAppIconBillboardEntityTreatment", "PinotAppIconEntityTreatment",
          "PinotAwardsBillboardEntityTreatment", "PinotBannerWithTrailerEntityTreatment",
          "PinotDownloadsForYouHeaderEntityTreatment", "PinotBoxShotEntityTreatment",
          "PinotBoxshotWithReminderEntityTreatment", "PinotStandardCategoricalChipEntityTreatment",
          "PinotCharacterCircleEntityTreatment", "PinotCloudAppIconBillboardEntityTreatment",
          "PinotContinueWatchingEntityTreatment", "PinotStandardContinueGameplayEntityTreatment",
          "PinotDoubleWideBoxshotEntityTreatment", "PinotEpisodicBillboardEntityTreatment",
          "PinotGamesEducationBillboardEntityTreatment", "PinotHorizontalArtworkWithPlaybackEntityTreatment",
          "PinotTextCardEntityTreatment", "PinotMobileAppIconBillboardEntityTreatment",
          "PinotPlayGameBillboardEntityTreatment", "PinotPausedPlaybackAdEntityTreatment",
          "PinotRankedBoxshotEntityTreatment", "PinotRankedAppIconEntityTreatment",
          "PinotRankedCardEntityTreatment", "PinotReminderBillboardEntityTreatment",
          "PinotPrelaunchBillboardEntityTreatment", "PinotSmallGameUpdateWithAppIconEntityTreatment",
          "PinotSpecialLaunchBillboardEntityTreatment", "PinotStandardBillboardEntityTreatment",
          "PinotStandardBoxshotEntityTreatment", "PinotShortBoxshotEntityTreatment",
          "PinotStandardCardEntityTreatment", "PinotStandardEducationEntityTreatment",
          "PinotStandardEducationBillboardEntityTreatment", "PinotStandardMobileAppIconEntityTreatment",
          "PinotStandardCloudAppIconEntityTreatment", "PinotSuggestionEntityTreatment",
          "PinotTallPanelEntityTreatment", "PinotTitleCardWithCharacterEntityTreatment",
          "PinotTitleSuggestionEntityTreatment", "PinotTrailerWithAppIconEntityTreatment",
          "PinotTripleWideBoxshotEntityTreatment", "PinotStandardDestinationEntityTreatment",
          "PinotBoxshotDestinationEntityTreatment", "PinotEmphasizedDestinationEntityTreatment",
          "PinotStandardEpisodicEntityTreatment", "PinotCommonArtworkEpisodicEntityTreatment",
          "PinotMobileAppIconDetailCardEntityTreatment", "PinotPostPlayStandardTileEntityTreatment",
          "PinotPostPlayStandardTitleArtEntityTreatment", "PinotPostPlayActionTitleArtEntityTreatment",
          "PinotPostPlayCountdownTileEntityTreatment", "PinotPostPlayPreviewTileEntityTreatment",
          "PinotPostPlayStandardTeaserEntityTreatment", "AB74220_PinotPostPlayLogoEntityTreatment",
          "CREX_PinotConversationalCardEntityTreatment", "CREX_PinotSuggestionEntityTreatment",
          "IrmaAndroidPreQuerySearchEntityTreatment", "IrmaAppIconBillboardEntityTreatment",
          "IrmaAppIconEntityTreatment", "IrmaAwardsBillboardEntityTreatment",
          "IrmaBannerWithTrailerEntityTreatment", "IrmaBoxShotEntityTreatment",
          "IrmaBoxShotWithRankEntityTreatment", "IrmaStandardBoxshotEntityTreatment",
          "IrmaRankedBoxshotEntityTreatment", "IrmaBoxshotWithReminderEntityTreatment",
          "IrmaCharacterCircleEntityTreatment", "IrmaContinueWatchingEntityTreatment",
          "IrmaEpisodicBillboardEntityTreatment", "IrmaHorizontalArtworkWithPlaybackEntityTreatment",
          "IrmaStandardBillboardEntityTreatment", "IrmaTallPanelEntityTreatment",
          "IrmaTitleCardWithCharacterEntityTreatment", "IrmaTrailerWithAppIconEntityTreatment",
          "IrmaSuggestionEntityTreatment", "PinotSmallBoxshotEntityTreatment",
          "ab67034_PinotVerticalClipCardEntityTreatment", "ab67034_PinotVerticalClipTileEntityTreatment",
          "AB74427_PinotVerticalClipCardEntityTreatment", "AB74427_PinotVerticalClipTileEntityTreatment",
          "AB74427_PinotVerticalClipSingleModuleEntityTreatment",
          "AB74427_PinotVerticalClipModuleTileEntityTreatment", "PinotMessagingHeroEntityTreatment",
          "PinotMessagingTitleRowEntityTreatment", "PinotMessagingContentBlockEntityTreatment",
          "AB70657_PinotStandardSpotlightEntityTreatment", "PinotCharacterAppIconWithTrailerEntityTreatment",
          "PinotStandardChannelEntityTreatment", "PinotChannelBoxshotEntityTreatment",
          "ab73761_PinotShortSynopsisBoxshotEntityTreatment",
          "ab74606_PinotPostPlayEnhancedDifferentiationPreviewTileEntityTreatment",
          "AB74214_PinotEpisodicRollingReleaseEntityTreatment", "AB74215_PinotEpisodicThematicEntityTreatment",
          "PinotEpisodicPodcastEntityTreatment", "AB_PinotMultiTitleBillboardEntityTreatment")
    ).selections(
        EntityTreatmentSelections.selections()
    ).build(),
  )

  /**
   * This is the top-level list handed to callers: one entity field with no notNull wrapper. A null
   * entity is therefore allowed, and when it occurs none of __entity is read.
   */
  private val entitySelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "entity",
        type = EntityType.type(),
    ).selections(__entity).build(),
  )

  @JvmStatic
  public fun selections(): List<CompiledSelection> = entitySelections
}
