/*
 * Builds the GraphQL object type NGPAuthenticatedUser with one interface, once, when the companion
 * initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class AuthenticatedUserType {
  companion object {
    private  val typeObject: ObjectType = ObjectType.Builder("NGPAuthenticatedUser")
        .interfaces(listOf(
          Navigate.putMetric.putMetric())
    ).build()
    fun type(): ObjectType = typeObject
    /**
     * Returns the same instance as type(), offered as a property.
     */
    val type get() = typeObject
  }
}
