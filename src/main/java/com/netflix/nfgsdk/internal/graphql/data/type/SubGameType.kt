/*
 * Declares the GraphQL object type SubGame with no interfaces, built once and shared.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class SubGameType {
  companion object {
    private  val typeObject: ObjectType = ObjectType.Builder("SubGame").build()
    fun type(): ObjectType = typeObject
  }
}
