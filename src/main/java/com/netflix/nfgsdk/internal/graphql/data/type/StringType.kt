package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.CustomScalarType

/**
 * The `String` scalar type represents textual data.
 */
public class StringType {
  public companion object {
    /**
     * The first argument is the schema name; the second is the Kotlin class it maps to.
     */
    public val type: CustomScalarType = CustomScalarType("String", "kotlin.String")
    fun type() = type
  }
  object putMetric { fun putMetric() = type }
}
