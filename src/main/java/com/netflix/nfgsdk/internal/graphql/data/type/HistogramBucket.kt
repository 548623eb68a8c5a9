/*
 * Holds Apollo descriptors for two field arguments, format and locale, and for the
 * LocalizedFormattedString interface type, which type() returns. Nothing here attaches the
 * arguments to a field; they are only built and exposed.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.InterfaceType

class HistogramBucket {
  companion object {
    val formatArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("format").
        build()

    val localeArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("locale").
        build()

    val localizedFormattedString: InterfaceType = InterfaceType.Builder("LocalizedFormattedString").
        build()
    fun type() = localizedFormattedString
  }
}
