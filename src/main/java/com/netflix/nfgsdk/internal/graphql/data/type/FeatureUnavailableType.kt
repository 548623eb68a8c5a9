/*
 * Declares the GraphQL object type named FeatureUnavailable, built once and shared through the
 * companion.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

@Suppress("DEPRECATION")
class FeatureUnavailableType {
	companion object {
		val type: ObjectType = ObjectType.Builder("FeatureUnavailable").build()
	}
}
