/*
 * Describes the GraphQL object type UPIHandle as one shared Apollo ObjectType with no interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

internal class SocialDao {
  companion object {
    val objectType: ObjectType = ObjectType.Builder("UPIHandle").build()
    /**
     * This property, type() and diff.CompositeMetrics() all return that same objectType.
     */
    val type get() = objectType
    fun type() = type
  }
  object diff { fun CompositeMetrics() = objectType }
}
