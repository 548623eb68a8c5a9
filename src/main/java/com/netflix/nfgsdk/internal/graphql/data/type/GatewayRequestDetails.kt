/*
 * Builds the GatewayRequestDetails object type descriptor once, with no interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class GatewayRequestDetails {
  companion object {
    val type: ObjectType = ObjectType.Builder("GatewayRequestDetails").build()
    /**
     * Returns the same instance as the type property.
     */
    fun type() = type
  }
}
