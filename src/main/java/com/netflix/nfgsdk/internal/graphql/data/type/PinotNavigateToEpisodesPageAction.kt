/*
 * Describes the schema object PinotNavigateToEpisodesPageAction for the Apollo runtime, which
 * implements two interfaces, AppStateType and TrackableType.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class PinotNavigateToEpisodesPageAction {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "PinotNavigateToEpisodesPageAction").interfaces(listOf(AppStateType.type, TrackableType.type)).build()
  }
}
