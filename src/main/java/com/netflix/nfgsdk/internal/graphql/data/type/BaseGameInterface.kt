/*
 * Declares the GraphQL interface BaseGame, which itself extends three other interfaces; the
 * descriptor is built once, when the companion initializes, and shared by every type() call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.InterfaceType

class BaseGameInterface {
  companion object {
    private  val typeObject: InterfaceType = InterfaceType.Builder("BaseGame")
        .interfaces(listOf(
          EditProfile.CompositeMetrics.diff(), 
          PromotableVideo.type(), 
          UnifiedEntity.type)
        ).build()
    fun type(): InterfaceType = typeObject
  }
}
