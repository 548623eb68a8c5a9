/*
 * Defines an Apollo UnionType for NGPLogoutOutcome whose two members are the success and failure
 * types.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

class NGPLogoutOutcome {
  companion object {
    val type: UnionType = UnionType("NGPLogoutOutcome",
        NGPLogoutSuccess.type,
        NGPLogoutFailure.type)
  }
}
