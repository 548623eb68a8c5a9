/*
 * Defines an Apollo ObjectType for NGPLogoutFailure, one member of the NGPLogoutOutcome union.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class NGPLogoutFailure {
  companion object {
    val type: ObjectType = ObjectType.Builder("NGPLogoutFailure").
        build()
  }
}
