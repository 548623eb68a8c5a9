/*
 * Describes the PinotHawkinsButton GraphQL object type, which declares no interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PinotHawkinsButtonType {
	companion object {
			/**
			 * Built once, and type() and objectType() both return this instance.
			 */
			private val type: ObjectType = ObjectType.Builder("PinotHawkinsButton")
          .build()

			fun type(): ObjectType = type

			fun objectType(): ObjectType = type()
	}
}
