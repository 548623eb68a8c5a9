/*
 * Builds the Apollo object type named NGPWebViewConfig once and keeps it private, so callers can
 * reach it only through putMetric.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class ValidateInputRejected {
  public companion object set {
    private val type: ObjectType = ObjectType.Builder(name =
        "NGPWebViewConfig").build()


    public fun putMetric(): ObjectType = type
  }
}
