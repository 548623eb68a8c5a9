/*
 * Describes the PinotMobileAppIconDetailCardEntityTreatment object type for Apollo.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

/**
 * Entity Treatment payload for MobileAppIcon DetailCard.
 */
class PinotMobileAppIconDetailCardEntityTreatmentType {
	companion object {
			/**
			 * Uses four of the mobile app icon billboard type's interfaces, in the same relative
			 * order. The type is built once and returned by both accessors.
			 */
			private val type: ObjectType = ObjectType.Builder("PinotMobileAppIconDetailCardEntityTreatment")
          .interfaces(listOf(CloudSaveRequestStatus.CompositeMetrics.getMetric(), PlayerIdentityServiceStatus.putMetric.putMetric(), NetflixSdkInitializer.CompositeMetrics.diff(), SharingApi.diff.diff()))
          .build()

			fun type(): ObjectType = type

			fun objectType(): ObjectType = type()
	}
}
