/*
 * Declares GraphQL object type PinotTitleCardWithCharacterEntityTreatment, built once in the
 * companion, implementing four interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

@Suppress("DEPRECATION")
class TitleCardWithCharacterEntityTreatmentType {
	companion object {
		/**
		 * Each call below supplies one implemented interface type.
		 */
		val type: ObjectType = ObjectType.Builder("PinotTitleCardWithCharacterEntityTreatment").interfaces(
				listOf(
						CloudSaveRequestStatus.CompositeMetrics.getMetric(),
						PlayerIdentityServiceStatus.putMetric.putMetric(),
						NetflixSdkInitializer.CompositeMetrics.diff(),
						SharingApi.diff.diff()
				)
		).build()
	}
}
