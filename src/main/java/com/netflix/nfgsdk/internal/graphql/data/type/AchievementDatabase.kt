package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

/**
 * Union PinotSectionTreatment. AccessApi, AchievementCount and AchievementMetadata are among its
 * members, and each implements CloudSaveWriteType.
 */
public class AchievementDatabase {
  public companion object {
    /**
     * Members are passed as each holder's type object. Reading this union first builds every
     * listed holder's ObjectType through its companion initializer.
     */
    public val type: UnionType = UnionType(
        "PinotSectionTreatment", AchievementMetadata.type,
        CloudSaveReadType.type, ErrorCodesLeaderboards.type,
        ErrorCodesProfiles.type, getSendingPlayer.type,
        ConfigChangeListener.type, getSymbolicationId.type,
        showNetflixAccessButton.type, ProfileResult.type,
        getCurrentProfile.type, getLeaderboardInfo.type,
        AggregatedStat.type, getTopLeaderboardEntries.type,
        getMoreLeaderboardEntries.type, StatsException.type,
        showShareModal.type, Initialization.type,
        getPayload.type, LeaderboardPage.type,
        AccessApi.type, getGuestPlayerId.type, PinotButtonSectionTypes.type,
        AppStartType.type, TelemetryExtendedApi.type,
        failedExclusiveAction.type, handleDeepLink.type,
        onConfigChanged.type, registerNotificationToken.type, getEntries.type, NotificationsApi.type,
        AchievementCount.type,
        component9.type, getStepDesc.type, getStepNumber.type,
        getStepName.type, forceCrash.type, NewGameStart.type, TelemetryApi.type, GameComplete.type, getName.type, next.type, CpuMetricsCollectorInitializer.type, readNumber.type, set.type, getReader.type,
        getProcessorCountFromProc.type, getPosition.type,
        addMetricsCollector.type, SystemMetrics.type,
        component5.type, CompositeMetricsCollector.type,
        getSnapshot.type, CompositeMetrics.type, createMetrics.type
    )
  }
  object sectionTreatment { fun type() = type }
}
