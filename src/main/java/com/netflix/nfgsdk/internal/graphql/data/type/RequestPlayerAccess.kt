/*
 * Declares the Apollo union type NGPPublicUserOutcome, with three members including the lookup
 * error type from RequestPlayerAccessEnd.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

class RequestPlayerAccess {
  companion object {
    val type: UnionType = UnionType("NGPPublicUserOutcome", PlayerAccessGuestTransferError.type, SavePlayerHandleEnd.type, RequestPlayerAccessEnd.type)
    /**
     * Returns the same instance as the property.
     */
    fun type() = type
  }
}
