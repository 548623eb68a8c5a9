/*
 * Defines the union PinotSectionTreatment and its member object types, and the nested
 * sectionTreatment.type() returns that same UnionType instance. Members are read from other
 * classes' companions through several accessors (type, type(), objectType, objectType()), so
 * building this value first initializes each of those classes. AchievementMetadata, AccessApi and
 * AchievementCount, whose code is shown here, are members and are object types that all implement
 * CloudSaveWriteType.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

public class AchievementDatabase {
  public companion object {
    /**
     * The first argument is the union's name and the rest are its members. An object type left out
     * of this list is not counted among the possible types of PinotSectionTreatment.
     */
    public val type: UnionType = UnionType(
        "PinotSectionTreatment", AchievementMetadata.type,
        CloudSaveReadType.type, ErrorCodesLeaderboards.type,
        ErrorCodesProfiles.type, VerticalClipTallSectionTreatmentType.type(),
        ConfigChangeListener.type, AB70657_PinotSpotlightSectionTreatmentType.type,
        AB71816_PinotDetailsTabSectionTreatment.type(), ProfileResult.type,
        AB71816_PinotEntityNavigationSectionTreatment.type, EpisodicRollingReleaseSectionTreatmentType.type,
        AggregatedStat.type, AB74427_PinotVerticalClipGridWithModuleSectionTreatment.type(),
        AB74427_PinotVerticalClipSingleModuleSectionTreatment.type(), StatsException.type,
        PinotOptInSectionTreatmentType.type, Initialization.type,
        PinotContinueWatchingSectionTreatment.type(), LeaderboardPage.type,
        AccessApi.type, PinotCreatorHomeSectionTreatment.type(), PinotButtonSectionTypes.type,
        AppStartType.type, TelemetryExtendedApi.type,
        PinotEclipseExtraSmallSectionTreatment.type, PinotEclipseLargeSectionTreatment.objectType,
        EclipseSmallSectionTreatmentType.type(), EpisodicPodcastSectionType.type, ExtraSmallSectionType.type, NotificationsApi.type,
        AchievementCount.type,
        PinotKidsFavoritesSectionTreatment.objectType, PinotMessagingCollectionButtonSectionTreatmentType.type, PinotMessagingDefaultButtonSectionTreatment.type(),
        PinotMessagingFooterSectionTreatment.objectType, PinotMessagingHeaderSectionTreatment.type(), NewGameStart.type, TelemetryApi.type, GameComplete.type, PinotMessagingSubjectLineSectionTreatment.type(), next.type, CpuMetricsCollectorInitializer.type, MyListSectionTreatment.objectType(), PostPlayPreviewSectionTreatmentType.type, PinotReminderHoverSoonSectionTreatment.type,
        PinotStandardChannelSectionTreatment.type(), StandardSectionTreatmentType.type,
        PinotTallPanelSectionTreatment.objectType, SystemMetrics.type,
        PinotTextButtonWithChevronSectionTreatment.type(), CompositeMetricsCollector.type,
        VerticallyOrderedMultiRowSectionTreatment.objectType(), CompositeMetrics.type, PinotEclipseMediumSectionTreatment.type
    )
  }
  object sectionTreatment { fun type() = type }
}
