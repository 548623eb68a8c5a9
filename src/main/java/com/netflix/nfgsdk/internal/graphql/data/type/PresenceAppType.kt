/*
 * Describes the NGPPresence_App object type, which declares no interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PresenceAppType {
	companion object {
			/**
			 * Created once, and both accessors share it.
			 */
			private val type: ObjectType = ObjectType.Builder("NGPPresence_App")
          .build()

			fun type(): ObjectType = type

			fun objectType(): ObjectType = type()
	}
}
