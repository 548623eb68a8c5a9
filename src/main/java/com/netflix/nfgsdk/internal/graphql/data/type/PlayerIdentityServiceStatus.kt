/*
 * Exposes one InterfaceType, built once in the companion, through two nested accessors that each
 * return that same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.InterfaceType

class PlayerIdentityServiceStatus {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("PinotCalloutsEntityContainer")
        .build()
  }
  object Accessors { fun type() = type }
  object putMetric { fun putMetric() = type }
}
