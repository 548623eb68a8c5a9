/*
 * Maps the GraphQL scalar "Int" to kotlin.Int for Apollo. Every accessor here, including
 * set.set(), returns the one intType instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.CustomScalarType

public object IntScalar {
  public val intType: CustomScalarType = CustomScalarType("Int", "kotlin.Int")

  public object Reference {
    public val intType: CustomScalarType
      get() = IntScalar.intType
  }
  fun type() = intType
  val type get() = intType
  object set { fun set() = type }
}
