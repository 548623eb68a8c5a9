/*
 * Describes the PinotPlaybackButton GraphQL object type, which declares no interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PinotPlaybackButtonType {
	companion object {
			/**
			 * Built once, and both accessors return it.
			 */
			private val type: ObjectType = ObjectType.Builder("PinotPlaybackButton")
          .build()

			fun type(): ObjectType = type

			fun objectType(): ObjectType = type()
	}
}
