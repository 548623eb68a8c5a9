/*
 * Builds the schema object type once, under its name and with two interface types, and returns
 * that same instance from type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class AB74220_PinotPostPlayWatchCreditsAction {
  companion object {
    private val type: ObjectType = ObjectType.Builder("AB74220_PinotPostPlayWatchCreditsAction").interfaces(listOf(
        AppStateType.CompositeMetrics.putMetric(), TrackableType.type)).build()

    fun type(): ObjectType = type
  }
}
