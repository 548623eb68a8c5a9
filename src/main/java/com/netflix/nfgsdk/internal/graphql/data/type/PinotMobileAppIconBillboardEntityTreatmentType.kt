/*
 * Describes the PinotMobileAppIconBillboardEntityTreatment object type, built once with its
 * interfaces and shared by both accessors.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

/**
 * Entity Treatment payload for MobileAppIcon Billboard.
 */
class PinotMobileAppIconBillboardEntityTreatmentType {
	companion object {
			/**
			 * Same interface list as the multi-title billboard type, except that it leaves out
			 * that type's first entry, from WebViewPresentation.
			 */
			private val type: ObjectType = ObjectType.Builder("PinotMobileAppIconBillboardEntityTreatment")
          .interfaces(listOf(FriendshipStatus.diff.diff(), CloudSaveRequestStatus.CompositeMetrics.getMetric(), GamePlayerList.diff.set(), PlayerIdentityServiceStatus.putMetric.putMetric(), NetflixSdkInitializer.CompositeMetrics.diff(), ContextualEvidenceContainerType.type, SharingApi.diff.diff()))
          .build()

			fun type(): ObjectType = type

			fun objectType(): ObjectType = type()
	}
}
