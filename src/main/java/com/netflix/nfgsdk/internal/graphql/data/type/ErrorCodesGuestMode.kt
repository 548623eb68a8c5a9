/*
 * Describes the GraphQL object type PinotCarouselSection and its sectionVersion, first and after
 * argument definitions as Apollo schema descriptors. They are built once when the companion object
 * is first used, and the accessor functions return those instances.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

public class ErrorCodesGuestMode {
  public companion object Accessors {
    public fun pinotCarouselSection(): ObjectType = ErrorCodesGuestMode.pinotCarouselSection

    public fun first(): CompiledArgumentDefinition = ErrorCodesGuestMode.first

    public fun sectionVersion(): CompiledArgumentDefinition = ErrorCodesGuestMode.sectionVersion

    public fun after(): CompiledArgumentDefinition = ErrorCodesGuestMode.after

    /**
     * Each argument definition carries only its GraphQL name and nothing else.
     */
    private val sectionVersion: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("sectionVersion").build()

    private val first: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("first").build()

    private val after: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after").build()

    /**
     * Building this descriptor reads the type descriptors held by Navigate, ErrorType and
     * PinotEntityCollectionSection, so those companions initialise first.
     */
    private val pinotCarouselSection: ObjectType = ObjectType.Builder("PinotCarouselSection").interfaces(
          listOf(
            Navigate.Accessors.type(),
            ErrorType.Accessors.baseSection(),
            PinotEntityCollectionSection.type
          )
        ).build()
  }
  object set { fun CompositeMetrics() = pinotCarouselSection }
}
