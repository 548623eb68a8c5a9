/*
 * Holds three argument definitions and the object type for a paged list section. The companion
 * getters hand out the shared definitions, and the nested accessor returns the type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class CrashReportingExtendedApi {
  companion object {
    val sectionVersion: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("sectionVersion").build()

    val first: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("first").build()

    val after: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("after").build()

    /**
     * The interface list mixes two accessor results with ErrorType.type read directly.
     */
    val section: ObjectType = ObjectType.Builder("PinotListSection")
        .interfaces(listOf(Navigate.putMetric.putMetric(), ErrorType.diff.putMetric(), ErrorType.type)).build()
    /**
     * Getter and argument names differ here: colsArgument returns "first", and
     * entityCursorArgument returns "after".
     */
    fun colsArgument() = first
    fun entityCursorArgument() = after
    fun sectionVersionArgument() = sectionVersion
  }
  object putMetric { fun putMetric() = section }
}
