/*
 * Declares the GraphQL object type ab67034_PinotArtworkButton with no interfaces, held in a single
 * private instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PinotArtworkButtonType {
  companion object {
    private  val typeObject: ObjectType = ObjectType.Builder("ab67034_PinotArtworkButton").build()
    fun type(): ObjectType = typeObject
  }
}
