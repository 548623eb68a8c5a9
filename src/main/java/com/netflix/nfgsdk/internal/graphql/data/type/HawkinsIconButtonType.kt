/*
 * Declares the GraphQL object type AB74220_PinotHawkinsIconButton with no interfaces; type()
 * returns the one shared instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class HawkinsIconButtonType {
  companion object {
    private  val typeObject: ObjectType = ObjectType.Builder("AB74220_PinotHawkinsIconButton").build()
    fun type(): ObjectType = typeObject
  }
}
