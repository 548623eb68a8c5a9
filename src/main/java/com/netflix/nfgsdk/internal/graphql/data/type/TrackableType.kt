/*
 * Declares the GraphQL interface type PinotTrackable, which NavigateToGamesPageActionType lists
 * among its interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.InterfaceType

@Suppress("DEPRECATION")
class TrackableType {
	companion object {
		val type: InterfaceType = InterfaceType.Builder("PinotTrackable").build()
	}
}
