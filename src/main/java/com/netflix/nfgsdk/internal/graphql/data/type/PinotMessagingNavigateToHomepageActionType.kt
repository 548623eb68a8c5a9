/*
 * Describes the PinotMessagingNavigateToHomepageAction object type, which the PinotAction union
 * lists as a member.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PinotMessagingNavigateToHomepageActionType {
	companion object {
			/**
			 * Implements two interfaces, one of them from TrackableType. The type is built once
			 * when the companion initializes.
			 */
			private val type: ObjectType = ObjectType.Builder("PinotMessagingNavigateToHomepageAction")
          .interfaces(listOf(AppStateType.CompositeMetrics.putMetric(), TrackableType.type))
          .build()

			fun type(): ObjectType = type

			fun objectType(): ObjectType = type()
	}
}
