package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

class PinotActionType {
	companion object {
			/**
			 * Union of the 32 member types passed after the name, including
			 * PinotMessagingNavigateToHomepageActionType. Members are passed as separate arguments
			 * rather than a list. All are evaluated when this companion first initializes.
			 */
			private val type: UnionType = UnionType("PinotAction", getLegacyGamerAccessToken.CompositeMetrics.putMetric(), getShouldScrubData.putMetric.set(), getApplicationBuildVersion.CompositeMetrics.putMetric(), OpenView.putMetric.putMetric(), PlayerAccessEvent.set.set(), fromValue.diff.putMetric(), EventHandler.diff.putMetric(), sendCLEvent.diff.diff(), presentUpgradeMembership.putMetric.diff(), Location.set.CompositeMetrics(), registerEventHandler.putMetric.diff(), onNetflixUiShown.getMetric.diff(), getPlayerTransferInfo.diff.getMetric(), showNetflixAccessUIIfNecessary.putMetric.CompositeMetrics(), getEndCursor.getMetric.set(), resetPreferredLanguage.set.getMetric(), removeAllAttachments.set.getMetric(), getPlayerAuthorizationCode.diff.set(), getDeviceModel.diff.getMetric(), ProfilesApi.diff.CompositeMetrics(), component7.diff.set(), AchievementsRepo.set.CompositeMetrics(), getApplicationIsInForeground.putMetric.diff(), showParentalGateModal.CompositeMetrics.diff(), unregisterEventHandler.set.set(), hideNetflixAccessButton.putMetric.putMetric(), PinotMessagingNavigateToHomepageActionType.objectType(), InGameEvent.diff.diff(), hashCode.CompositeMetrics.putMetric(), simpleArrayMapEquals.putMetric.putMetric(), getPath.putMetric.CompositeMetrics(), onNetflixUiHidden.diff.diff())

			fun type(): UnionType = type

			/**
			 * Same accessor name as on the object types, though this one returns a UnionType.
			 */
			fun objectType(): UnionType = type()
	}
}
