/*
 * Declares a GraphQL union of two member types, reachable both as the type property and through
 * type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

class NGPVendPlayerAuthorizationCodeOutcome {
  companion object {
    val type: UnionType = UnionType("NGPVendPlayerAuthorizationCodeOutcome",
        SessionTracked.diff.set(), NGPVendPlayerAuthorizationCodeError.type())
    fun type() = type
  }
}
