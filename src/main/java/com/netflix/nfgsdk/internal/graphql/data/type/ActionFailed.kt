/*
 * Builds a single GraphQL object type without interfaces; the private field is reachable only
 * through diff.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class ActionFailed {
  companion object diff {
    private val type: ObjectType = ObjectType.Builder("NGP_GameSignupConfig").build()

    fun diff(): ObjectType = type
  }
}
