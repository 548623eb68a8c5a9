/*
 * Holds one GraphQL object type description, built once in the companion and returned unchanged by
 * CompositeMetrics.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class ApiStartMobile {
  companion object CompositeMetrics {
    val type: ObjectType = ObjectType.Builder("NGPPlayer_PreferredLanguageInvalidError").build()

    fun CompositeMetrics(): ObjectType = type
  }
}
