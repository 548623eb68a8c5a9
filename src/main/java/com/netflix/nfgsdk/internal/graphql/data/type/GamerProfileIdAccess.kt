/*
 * Defines an Apollo UnionType for NGPProgress_FetchSlotOutcome, whose three possible members are
 * object types from other classes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

class GamerProfileIdAccess {
  companion object {
    val type: UnionType = UnionType("NGPProgress_FetchSlotOutcome",
        NetflixUi.type,
        PlayerAccessGuestTransfer.type,
        PlayerAccessCheckEnd.type)
  }
}
