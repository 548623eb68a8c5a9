/*
 * Declares the GraphQL object type PinotNavigateToAppStoreSheetAction with two interfaces; the
 * second is read through TrackableType's type property.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class NavigateToAppStoreSheetActionType {
  companion object {
    private  val typeObject: ObjectType = ObjectType.Builder("PinotNavigateToAppStoreSheetAction")
        .interfaces(listOf(
          AppStateType.CompositeMetrics.putMetric(), 
          TrackableType.type)
        ).build()
    fun type(): ObjectType = typeObject
  }
}
