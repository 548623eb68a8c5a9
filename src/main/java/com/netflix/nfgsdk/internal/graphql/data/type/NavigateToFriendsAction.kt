/*
 * Builds one ObjectType descriptor with two interfaces, taken from AppStateType and TrackableType,
 * and always returns that instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public object NavigateToFriendsAction {
  private val type: ObjectType = ObjectType.Builder("PinotNavigateToFriendsAction").interfaces(listOf(AppStateType.CompositeMetrics.putMetric(), TrackableType.type)).build()

  public fun objectType(): ObjectType = type
}
