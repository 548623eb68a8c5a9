/*
 * Declares the Uri custom scalar, mapped to kotlin.Any on the Kotlin side.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.CustomScalarType

class Uri {
    companion object {
        val customScalarType: CustomScalarType = CustomScalarType("Uri", "kotlin.Any")
      val type get() = customScalarType
    }
    /**
     * Returns the same customScalarType through type.
     */
    object CompositeMetrics { fun putMetric() = type }
}
