/*
 * Defines compiled argument definitions for pageVersion, first and after, plus the interface type
 * PinotSectionListPage that these arguments belong with.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.InterfaceType

public class PinotSectionListPageDefinitions {
  public companion object {
    public val pageVersionArg: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("pageVersion").build()

    public val firstArg: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("first").build()

    public val afterArg: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after").build()

    public val pinotSectionListPageType: InterfaceType =
        InterfaceType.Builder("PinotSectionListPage").build()
    /**
     * These getters only alias the fields above: rowCursorArgument returns afterArg, rowsArgument
     * returns firstArg, and pageVersionArgument returns pageVersionArg, each giving back the same
     * instance.
     */
    val rowCursorArgument get() = afterArg
    val rowsArgument get() = firstArg
    val pageVersionArgument get() = pageVersionArg
  }
}
