package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

/**
 * The object type returned when an SSO login fails.
 */
class ServePlayerAutoGenHandle {
  companion object {
    /**
     * Unlike the error types, no interfaces are declared for this failure object.
     */
    val type: ObjectType = ObjectType.Builder("NGPSSOLoginFailure").build()
    fun type() = type
  }
}
