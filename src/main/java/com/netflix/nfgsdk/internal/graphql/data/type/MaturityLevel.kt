/*
 * Holds the schema object type "LoginSuccess", which declares no interfaces; putMetric() returns
 * it as built.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class MaturityLevel {
  public companion object putMetric {
    val type: ObjectType = ObjectType.Builder("LoginSuccess").build()

    public fun putMetric(): ObjectType = type
  }
}
