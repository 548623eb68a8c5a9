/*
 * Describes the GraphQL object type AcquisitionTextInputConfiguration, which has no interfaces. It
 * is built once and returned unchanged by putMetric(), diff() and type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class invoke {
  public companion object diff {
    val type: ObjectType = ObjectType.Builder("AcquisitionTextInputConfiguration").build()

    @JvmStatic
    public fun putMetric(): ObjectType = type

    public fun diff(): ObjectType = putMetric()
    fun type() = type
  }
}
