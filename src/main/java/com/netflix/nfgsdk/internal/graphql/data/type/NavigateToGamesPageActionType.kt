/*
 * Declares the GraphQL object type PinotNavigateToGamesPageAction, built once, implementing two
 * interfaces, one of them PinotTrackable from TrackableType.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

@Suppress("DEPRECATION")
class NavigateToGamesPageActionType {
	companion object {
		val type: ObjectType = ObjectType.Builder("PinotNavigateToGamesPageAction").interfaces(
				listOf(
						AppStateType.CompositeMetrics.putMetric(),
						TrackableType.type
				)
		).build()
	}
}
