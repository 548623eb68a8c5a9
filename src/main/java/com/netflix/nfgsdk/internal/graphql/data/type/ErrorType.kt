/*
 * Holds the Apollo descriptor for the GraphQL interface PinotBaseSection, built once and shared by
 * baseSection(), type and the nested diff object.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.InterfaceType

public class ErrorType {
  public companion object Accessors {
    public fun baseSection(): InterfaceType = ErrorType.baseSection

    private val baseSection: InterfaceType = InterfaceType.Builder("PinotBaseSection").build()
    val type get() = baseSection
  }
  object diff { fun putMetric() = baseSection }
}
