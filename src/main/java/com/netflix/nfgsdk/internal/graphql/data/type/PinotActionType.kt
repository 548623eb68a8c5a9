/*
 * Declares the PinotAction GraphQL union for Apollo. Its member object types are gathered once
 * from other generated types and handed out through the public field or either accessor.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

class PinotActionType {
	companion object {
			/**
			 * Built when the companion initializes. The members mix public fields, objectType()
			 * calls and type() calls, depending on each source type's API. The homepage entry is
			 * the object type named PinotMessagingNavigateToHomepageAction.
			 */
			val type: UnionType = UnionType("PinotAction", AB71816_PinotScrollToEntityAction.objectType, EntityThumbRatingAction.objectType(), AB74220_PinotPostPlayWatchCreditsAction.type(), OpenView.putMetric.putMetric(), PlayerAccessEvent.set.set(), PinotEntityAddToListActionType.type, EventHandler.diff.putMetric(), PinotEntityAddToRemindersAction.type, PinotEntityPlaybackAction.type(), Location.set.CompositeMetrics(), PinotEntityShareActionType.type, ExitPlayerActionType.type, PinotGetMobileAppActionType.type, PinotNavigateToAchievementsAction.type(), PinotNavigateToAppStoreActionType.type, NavigateToAppStoreSheetActionType.type(), PinotNavigateToCollectionAction.objectType, PinotNavigateToDeepLinkInsideAppAction.type(), NavigateToDisplayPageActionType.type(), ProfilesApi.diff.CompositeMetrics(), NavigateToFriendsAction.objectType(), AchievementsRepo.set.CompositeMetrics(), NavigateToGamesPageActionType.type, NavigateToGameUpdateAction.objectType(), PinotPageUpdateActionType.type, PinotPrePostPlayExitPlayerAction.type(), PinotMessagingNavigateToHomepageActionType.objectType(), InGameEvent.diff.diff(), PinotResumeGameActionType.type, PinotStartGameAction.type, PinotNavigateToEpisodesPageAction.type, PinotNavigateToVerticalVideoFeedAction.type)

			/**
			 * Returns the same union instance held in the field above.
			 */
			fun type(): UnionType = type

			/**
			 * Alias of type(), matching the accessor pair that the object types in this package
			 * offer.
			 */
			fun objectType(): UnionType = type()
	}
}
