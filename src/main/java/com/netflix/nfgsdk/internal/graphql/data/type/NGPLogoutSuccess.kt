/*
 * Defines an Apollo ObjectType for NGPLogoutSuccess, the other member of the NGPLogoutOutcome
 * union.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class NGPLogoutSuccess {
  companion object {
    val type: ObjectType = ObjectType.Builder("NGPLogoutSuccess").
        build()
  }
}
