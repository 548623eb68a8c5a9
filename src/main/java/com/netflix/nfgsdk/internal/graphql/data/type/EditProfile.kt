/*
 * Builds a single Apollo InterfaceType for a schema interface type that declares no
 * super-interfaces. Both accessors return that instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.InterfaceType

public class EditProfile {
  public companion object {
    private val interfaceType: InterfaceType = InterfaceType.Builder("NrtsBillboardHiddenItemEntity").build()

    public fun type(): InterfaceType = interfaceType
  }
  object CompositeMetrics { fun diff() = interfaceType }
}
