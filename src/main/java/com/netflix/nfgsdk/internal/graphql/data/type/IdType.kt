package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.CustomScalarType

/**
 * The `ID` scalar type represents a unique identifier, mapped to `kotlin.String`.
 */
public class IdType {
  public companion object {
    /**
     * ID values stay kotlin.String, even when the server sends digits.
     */
    public val type: CustomScalarType = CustomScalarType("ID", "kotlin.String")
    fun type() = type
  }
  object putMetric { fun set() = type }
}
