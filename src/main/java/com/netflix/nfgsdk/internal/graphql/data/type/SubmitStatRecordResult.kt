package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

/**
 * GraphQL union type `PinotUIEntity`.
 */
class SubmitStatRecordResult {
    /**
     * Holds the union as a single shared value. Reading it once initializes every companion it
     * names.
     */
    companion object {
        /**
         * Union with 97 member types, passed as varargs after the union name. Every entry is
         * evaluated when the companion initializes. Each member must therefore be readable at that
         * point, or the first access to SubmitStatRecordResult.type fails. When adding or removing
         * a member, keep the count and the list in step with the schema union.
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
                getEntryCount.set.set(),
                getExperimentationPlayerConfig.set.CompositeMetrics(),
                ErrorCodesSocial.diff.diff(),
                dependencies.getMetric.CompositeMetrics(),
                getLeaderboardEntries.getMetric.getMetric(),
                createDeepLink.set.putMetric(),
                component6.CompositeMetrics.diff(),
                leaveBreadcrumb.diff.CompositeMetrics(),
                addAttachment.CompositeMetrics.getMetric(),
                getPlayerCentricLeaderboardEntries.putMetric.diff(),
                getCheckpointType.set.diff(),
                getPrevious.getMetric.CompositeMetrics(),
                eventType.diff.putMetric(),
                ProfileEventHandler.getMetric.diff(),
                getProfile.CompositeMetrics.set(),
                getHandle.CompositeMetrics.putMetric(),
                getProfiles.putMetric.CompositeMetrics(),
                onProfileUpdated.set.diff(),
                FetchDirectionCompanion.getMetric.getMetric(),
                AchievementStatus.getMetric.diff(),
                FetchDirection.getMetric.set(),
                LeaderboardEntry.getMetric.putMetric(),
                showAchievementsPanel.set.putMetric(),
                getScore.diff.putMetric(),
                LeaderboardOption.set.getMetric(),
                getStartCursor.putMetric.CompositeMetrics(),
                getHasNextPage.set.CompositeMetrics(),
                getRank.set.getMetric(),
                getHasPreviousPage.diff.diff(),
                getPlayerLeaderboardEntry.set.set(),
                submitStatRecord.getMetric.getMetric(),
                StatRecord.type,
                getSubmittedStat.diff.diff(),
                StatsDatabase.type,
                LeaderboardOptionCompanion.set.getMetric(),
                LeaderboardService.getMetric.diff(),
                handleNotificationEvent.diff.CompositeMetrics(),
                LeaderboardsApi.putMetric.getMetric(),
                create.CompositeMetrics.set(),
                getCheckpointDesc.set.CompositeMetrics(),
                getMemberPlayerId.set.putMetric(),
                Profile.putMetric.set(),
                PlayerAccessEventType.diff.getMetric(),
                PlayerTransferInfo.getMetric.set(),
                getMembershipStatus.putMetric.CompositeMetrics(),
                getTransferFromGuest.diff.set(),
                sparseIntArrayEquals.getMetric.set(),
                logError.putMetric.set(),
                cancelExclusiveAction.CompositeMetrics.putMetric(),
                isDisabled.set.putMetric(),
                getPlatform.CompositeMetrics.getMetric(),
                getCurrentTimeInMs.putMetric.putMetric(),
                getLocalLogger.CompositeMetrics.diff(),
                getLoggingSource.diff.getMetric(),
                getSequence.diff.diff(),
                resetSequence.CompositeMetrics.set(),
                addContextType.getMetric.CompositeMetrics(),
                getSchemaVersion.putMetric.CompositeMetrics(),
                getLoggingSchema.CompositeMetrics.CompositeMetrics(),
                logHandledException.putMetric.CompositeMetrics(),
                isDebug.set.diff(),
                AppView.diff.putMetric(),
                CommandValue.diff.getMetric(),
                getId.diff.set(),
                addStringToJson.set.set(),
                toJSONObject.getMetric.CompositeMetrics(),
                Data.CompositeMetrics.CompositeMetrics(),
                ContextType.diff.CompositeMetrics(),
                AchievementDatabase_Impl.putMetric.set(),
                ProcFileReader.CompositeMetrics.set(),
                rewind.getMetric.putMetric(),
                CpuFrequencyMetricsCollector.CompositeMetrics.CompositeMetrics(),
                getTotalCores.set.putMetric(),
                CpuFrequencyMetricsCollectorInitializer.getMetric.putMetric(),
                accept.CompositeMetrics.getMetric(),
                ProgressCheckpointComplete.CompositeMetrics.diff(),
                getCheckpointName.getMetric.diff(),
                FirstTimeUserExperienceComplete.putMetric.diff(),
                putMetric.putMetric_3.getMetric(),
                ErrorCodesStats.set.getMetric(),
                LeaderboardInfo.diff.CompositeMetrics(),
                GameConfigurationApi.diff.putMetric(),
                skipLines.set.set(),
                getScNProcessorsConf.getMetric.CompositeMetrics(),
                StatefulSystemMetricsCollector.type,
                SystemMetricsLogger.type,
                component4.putMetric.putMetric(),
                getClockTicksPerSecond.putMetric.CompositeMetrics(),
            )
    }
}
