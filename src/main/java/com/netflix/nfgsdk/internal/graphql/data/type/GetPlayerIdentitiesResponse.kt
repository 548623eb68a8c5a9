package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

/**
 * Union NGPMessaging_FirebaseConfigOutcome; the result resolves to one of the two listed members.
 */
class GetPlayerIdentitiesResponse {
  companion object {
    val type: UnionType = UnionType("NGPMessaging_FirebaseConfigOutcome",
        GetPlayerAuthCodeError.type,
        LeaderboardEventCompleted.type)
    fun type() = type
  }
}
