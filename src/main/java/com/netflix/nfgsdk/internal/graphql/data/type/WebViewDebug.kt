/*
 * Holds the Apollo object type named NGPSocial_Evidence, built once with no interfaces and
 * reachable only through putMetric.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class WebViewDebug {
  public companion object putMetric {
    private val type: ObjectType = ObjectType.Builder(name = "NGPSocial_Evidence").build()


    public fun putMetric(): ObjectType = type
  }
}
