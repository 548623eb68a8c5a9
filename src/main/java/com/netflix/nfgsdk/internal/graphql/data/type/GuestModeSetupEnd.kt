/*
 * Defines an Apollo UnionType for NGPProgress_SaveSlotOutcome over seven member types from other
 * classes. Building it reads each of their type fields, so those classes are initialized first.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

class GuestModeSetupEnd {
  companion object {
    val type: UnionType = UnionType("NGPProgress_SaveSlotOutcome",
        NetflixAccessButtonRequest.type,
        LegacyNetflixAccessTokenGetEnd.type,
        NetflixUiEnd.type,
        PlayerAccessGuestTransfer.type,
        PlayerAccessGuestTransferEnd.type,
        PlayerAccessCheck.type,
        PlayerAccessCheckEnd.type)
  }
}
