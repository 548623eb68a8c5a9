/*
 * Declares the GraphQL object type AB74220_PinotPostPlayLogoEntityTreatment with the single
 * interface produced by CloudSaveRequestStatus.CompositeMetrics.getMetric().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

@Suppress("DEPRECATION")
class PostPlayLogoEntityTreatmentType {
	companion object {
		val type: ObjectType = ObjectType.Builder("AB74220_PinotPostPlayLogoEntityTreatment").interfaces(
				listOf(
						CloudSaveRequestStatus.CompositeMetrics.getMetric()
				)
		).build()
	}
}
