/*
 * Describes the GraphQL union NGPPlayerOutcome as an Apollo UnionType, whose three possible member
 * object types are passed in order after the name.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

internal class SocialActionSelected {
  companion object {
    val unionType: UnionType = UnionType(
        name = "NGPPlayerOutcome",
        LeaderboardEventStarted.objectType, ShouldEnablePlayerAttribution.objectType, PreferredLanguageResetEnd.objectType
    )
  }
  /**
   * Returns the companion's existing unionType instance rather than building a new one.
   */
  object putMetric { fun putMetric() = unionType }
}
