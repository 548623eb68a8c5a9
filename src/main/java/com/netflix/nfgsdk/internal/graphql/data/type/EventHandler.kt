/*
 * Holds the Apollo descriptor for the GraphQL object type PinotNavigateToMyListTabAction, built
 * once from the interfaces of AppStateType and TrackableType and returned by the accessor and
 * nested diff object.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class EventHandler {
  public companion object Accessors {
    public fun navigateToMyListTabAction(): ObjectType = EventHandler.navigateToMyListTabAction

    private val navigateToMyListTabAction: ObjectType =
        ObjectType.Builder("PinotNavigateToMyListTabAction").interfaces(
          listOf(
                AppStateType.Accessors.type(),
                TrackableType.type
              )
        ).build()
  }
  object diff { fun putMetric() = navigateToMyListTabAction }
}
