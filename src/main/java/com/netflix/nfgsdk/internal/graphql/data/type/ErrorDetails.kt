/*
 * Describes the GraphQL interface LocalizedString and the locale and format argument definitions
 * used with it as Apollo descriptors, each created once with the companion.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.InterfaceType

public class ErrorDetails {
  public companion object Accessors {
    public fun localizedString(): InterfaceType = ErrorDetails.localizedString

    public fun locale(): CompiledArgumentDefinition = ErrorDetails.locale

    private val locale: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("locale").build()

    private val localizedString: InterfaceType = InterfaceType.Builder("LocalizedString").build()
    val type get() = localizedString
    /**
     * valueLocaleArgument is an alias for the private locale definition, while the format
     * definition has no other accessor.
     */
    val valueLocaleArgument get() = locale
    val valueFormatArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("format").build()
  }
  object CompositeMetrics { fun diff() = localizedString }
}
