/*
 * Defines one GraphQL interface type, created once in the companion and returned by set.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.InterfaceType

class Action {
  companion object set {
    private val type: InterfaceType = InterfaceType.Builder("NGP_FeatureFlag").build()

    fun set(): InterfaceType = type
  }
}
