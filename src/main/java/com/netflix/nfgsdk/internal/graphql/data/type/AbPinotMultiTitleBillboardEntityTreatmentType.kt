/*
 * Describes the GraphQL object type AB_PinotMultiTitleBillboardEntityTreatment for Apollo, built
 * once and returned by both accessors.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

/**
 * Pinot Experimental Multi-title Billboard
 */
class AbPinotMultiTitleBillboardEntityTreatmentType {
	companion object {
			/**
			 * Each interface entry comes from another generated type, and all of them are read in
			 * the listed order when the companion initializes.
			 */
			private val type: ObjectType = ObjectType.Builder("AB_PinotMultiTitleBillboardEntityTreatment")
          .interfaces(listOf(WebViewPresentation.getMetric.getMetric(), FriendshipStatus.diff.diff(), CloudSaveRequestStatus.CompositeMetrics.getMetric(), GamePlayerList.diff.set(), PlayerIdentityServiceStatus.putMetric.putMetric(), NetflixSdkInitializer.CompositeMetrics.diff(), ContextualEvidenceContainerType.type, SharingApi.diff.diff()))
          .build()

			fun type(): ObjectType = type

			fun objectType(): ObjectType = type()
	}
}
