/*
 * Declares the PinotEntityCollectionSection interface type and its field argument definitions; the
 * cursor and cols getters return the same instances as after and first.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.InterfaceType

class PinotEntityCollectionSection {
  companion object {
    /**
     * INTERFACE type corresponding to the GraphQL `PinotEntityCollectionSection` type.
     */
    val type: InterfaceType =
        InterfaceType.Builder("PinotEntityCollectionSection").build()

    /**
     * JvmField exposes this as a static field on the outer class for Java callers.
     */
    @JvmField
    val first: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("first").build()

    @JvmField
    val after: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after").build()
    val cursorArgument get() = after
    val colsArgument get() = first
    val sectionVersionArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("sectionVersion").build()
  }
}
