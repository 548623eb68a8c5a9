/*
 * Describes the GraphQL union PinotUIEntity to Apollo as one UnionType that lists the concrete
 * object types the union may hold. Each member is read from another type's declaration: a type or
 * objectType property, a type() or objectType() call, or a nested accessor chain such as
 * Command.set.diff(), whose body lives with that type. The union is built once and kept in the
 * companion, so code that needs PinotUIEntity's possible types reads SubmitStatRecordResult.type.
 * Members built in this package include StatsApi, StatRecord, StatsDatabase,
 * StatefulSystemMetricsCollector and SystemMetricsLogger.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

/**
 * GraphQL union type `PinotUIEntity`.
 */
class SubmitStatRecordResult {
    /**
     * Because type is a companion val, the union is built when SubmitStatRecordResult is first
     * used, and the same instance is returned afterwards. Building it reads every listed entry,
     * which in turn loads and initializes each class those entries come from.
     */
    companion object {
        /**
         * The first argument is the schema name, and all later arguments fill UnionType's vararg
         * of ObjectType members. Each new entry must therefore resolve to an ObjectType, not an
         * InterfaceType like those passed to interfaces() in the object type files. Write an entry
         * the way its own type exposes it: StatRecord.type is read as a property, while
         * IrmaAppIconBillboardEntityTreatment.type() is called, and the other form will not
         * compile. Removing an entry drops that object type from the union's possible types. The
         * AB74214 rolling release and AB74215 thematic entity treatments come last but one, after
         * PinotTextCardEntityTreatment.
         */
        val type: UnionType =
            UnionType(
                "PinotUIEntity",
                StatsApi.type,
                DeepLinksApi.putMetric.getMetric(),
                RunTest.CompositeMetrics.getMetric(),
                Command.set.diff(),
                AchievementActionType.putMetric.diff(),
                BlockStatusAsync.set.set(),
                NotificationEvent.CompositeMetrics.putMetric(),
                GameSdkType.putMetric.set(),
                FriendshipStatusAsync.putMetric.diff(),
                ab67034_PinotVerticalClipTileEntityTreatmentType.type,
                StandardSpotlightEntityTreatmentType.type(),
                ErrorCodesSocial.diff.diff(),
                ShortSynopsisBoxshotEntityTreatment.objectType(),
                PostPlayLogoEntityTreatmentType.type,
                AB74427_PinotVerticalClipTileEntityTreatment.objectType,
                ab74606_PinotPostPlayEnhancedDifferentiationPreviewTileEntityTreatment.type(),
                leaveBreadcrumb.diff.CompositeMetrics(),
                addAttachment.CompositeMetrics.getMetric(),
                AbPinotMultiTitleBillboardEntityTreatmentType.type(),
                PinotSuggestionEntityTreatmentType.type,
                IrmaAppIconBillboardEntityTreatment.type(),
                IrmaAppIconEntityTreatment.type,
                ProfileEventHandler.getMetric.diff(),
                IrmaAwardsBillboardEntityTreatment.type(),
                IrmaBannerWithTrailerEntityTreatment.type(),
                IrmaBoxShotEntityTreatment.type(),
                IrmaBoxShotWithRankEntityTreatmentType.type,
                FetchDirectionCompanion.getMetric.getMetric(),
                AchievementStatus.getMetric.diff(),
                FetchDirection.getMetric.set(),
                LeaderboardEntry.getMetric.putMetric(),
                IrmaBoxshotWithReminderEntityTreatment.type(),
                IrmaRankedBoxshotEntityTreatment.type(),
                LeaderboardOption.set.getMetric(),
                StandardBillboardEntityTreatmentType.type,
                TallPanelEntityTreatmentType.type,
                IrmaTitleCardWithCharacterEntityTreatmentType.type,
                CharacterCircleEntityTreatmentType.type,
                PinotCommonArtworkEpisodicEntityTreatment.type,
                PinotContinueWatchingEntityTreatment.type,
                StatRecord.type,
                PinotDoubleWideBoxshotEntityTreatment.type,
                StatsDatabase.type,
                LeaderboardOptionCompanion.set.getMetric(),
                LeaderboardService.getMetric.diff(),
                PinotEmphasizedDestinationEntityTreatment.objectType,
                LeaderboardsApi.putMetric.getMetric(),
                EpisodicBillboardEntityType.type,
                EpisodicPodcastEntityType.type,
                PinotMessagingTitleRowEntityTreatmentType.type(),
                Profile.putMetric.set(),
                PlayerAccessEventType.diff.getMetric(),
                PlayerTransferInfo.getMetric.set(),
                PinotMobileAppIconBillboardEntityTreatmentType.type(),
                PinotMobileAppIconDetailCardEntityTreatmentType.type(),
                PinotPausedPlaybackAdEntityTreatment.type,
                logError.putMetric.set(),
                PinotPlayGameBillboardEntityTreatment.type(),
                isDisabled.set.putMetric(),
                PinotPostPlayPreviewTileEntityTreatment.type(),
                PinotPostPlayStandardTeaserEntityTreatment.objectType,
                PinotPostPlayStandardTileEntityTreatment.type(),
                PrelaunchBillboardType.type(),
                PinotRankedAppIconEntityTreatment.type(),
                RankedCardEntityTreatmentType.type,
                addContextType.getMetric.CompositeMetrics(),
                PinotReminderBillboardEntityTreatment.type(),
                ShortBoxshotEntityTreatment.objectType(),
                logHandledException.putMetric.CompositeMetrics(),
                isDebug.set.diff(),
                AppView.diff.putMetric(),
                CommandValue.diff.getMetric(),
                PinotStandardCardEntityTreatment.type(),
                PinotStandardCategoricalChipEntityTreatment.type,
                PinotStandardCloudAppIconEntityTreatment.type(),
                Data.CompositeMetrics.CompositeMetrics(),
                ContextType.diff.CompositeMetrics(),
                AchievementDatabase_Impl.putMetric.set(),
                ProcFileReader.CompositeMetrics.set(),
                StandardContinueGameplayEntityTreatmentType.type,
                CpuFrequencyMetricsCollector.CompositeMetrics.CompositeMetrics(),
                PinotStandardEducationBillboardEntityTreatment.type(),
                CpuFrequencyMetricsCollectorInitializer.getMetric.putMetric(),
                accept.CompositeMetrics.getMetric(),
                ProgressCheckpointComplete.CompositeMetrics.diff(),
                StandardMobileAppIconEntityTreatmentType.type,
                FirstTimeUserExperienceComplete.putMetric.diff(),
                SuggestionEntityTreatmentType.type,
                ErrorCodesStats.set.getMetric(),
                LeaderboardInfo.diff.CompositeMetrics(),
                GameConfigurationApi.diff.putMetric(),
                PinotTallPanelEntityTreatment.type(),
                PinotTextCardEntityTreatment.type(),
                StatefulSystemMetricsCollector.type,
                SystemMetricsLogger.type,
                TitleCardWithCharacterEntityTreatmentType.type,
                PinotTrailerWithAppIconEntityTreatment.objectType,
            )
    }
}
