/*
 * Defines an Apollo UnionType for NGPProgress_DeleteSlotOutcome over four member types, one of
 * which is GetDeepLinkContextEnd's descriptor.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

class GetDeepLinkContextStart {
  companion object {
    val type: UnionType = UnionType("NGPProgress_DeleteSlotOutcome",
        GetDeepLinkContextEnd.type,
        PlayerAccessGuestTransfer.type,
        NetflixUiEnd.type,
        PlayerAccessCheckEnd.type)
  }
}
