/*
 * Declares the object type NGPSignupOrderConfirmMode; the companion's type() returns the same
 * instance as the property.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class BridgeMessage {
  companion object {
    val type: ObjectType = ObjectType.Builder("NGPSignupOrderConfirmMode").build()
    fun type() = type
  }
}
