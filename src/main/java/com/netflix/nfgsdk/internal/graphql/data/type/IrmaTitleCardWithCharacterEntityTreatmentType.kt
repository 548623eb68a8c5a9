/*
 * Declares the GraphQL object type IrmaTitleCardWithCharacterEntityTreatment with its implemented
 * interfaces, built once in the companion.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

@Suppress("DEPRECATION")
class IrmaTitleCardWithCharacterEntityTreatmentType {
	companion object {
		/**
		 * Each call in the list supplies one interface type.
		 */
		val type: ObjectType = ObjectType.Builder("IrmaTitleCardWithCharacterEntityTreatment").interfaces(
				listOf(
						PlatformPlatformImpl.set.set(),
						DataAccessEvent.set.getMetric(),
						Navigate.putMetric.putMetric(),
						CloudSaveRequestStatus.CompositeMetrics.getMetric()
				)
		).build()
	}
}
