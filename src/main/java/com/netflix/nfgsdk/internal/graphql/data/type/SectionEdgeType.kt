/*
 * Declares GraphQL object type PinotSectionEdge with one interface; type() returns the same
 * instance as the type property.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

@Suppress("DEPRECATION")
class SectionEdgeType {
	companion object {
		val type: ObjectType = ObjectType.Builder("PinotSectionEdge").interfaces(listOf(
				Navigate.putMetric.putMetric())
		).build()
	  fun type() = type
	}
}
