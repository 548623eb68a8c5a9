/*
 * Holds one InterfaceType for PinotUnifiedEntityAction, built once; interfaceType(), type and
 * CompositeMetrics.set() all return it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.InterfaceType

public class Stat {
  public companion object {
    private val interfaceType: InterfaceType = InterfaceType.Builder("PinotUnifiedEntityAction").build()

    public fun interfaceType(): InterfaceType = interfaceType
    val type get() = interfaceType
  }
  object CompositeMetrics { fun set() = interfaceType }
}
