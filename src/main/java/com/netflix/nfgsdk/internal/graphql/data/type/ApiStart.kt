/*
 * Builds a single GraphQL object type in the companion; the private field is reachable only
 * through diff.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class ApiStart {
  companion object set {
    private val type: ObjectType = ObjectType.Builder("NGPLinks_GenerateLinkSuccess").build()

    fun diff(): ObjectType = type
  }
}
