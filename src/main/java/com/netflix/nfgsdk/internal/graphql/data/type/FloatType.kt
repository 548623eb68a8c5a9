package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.CustomScalarType

/**
 * The `Float` scalar type, mapped to `kotlin.Double`.
 */
public class FloatType {
  public companion object {
    /**
     * The schema type Float maps to kotlin.Double, so values keep double precision.
     */
    public val type: CustomScalarType = CustomScalarType("Float", "kotlin.Double")
  }
}
