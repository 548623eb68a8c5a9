/*
 * Holds the Apollo object type named NGPSocial_FeatureFlags, built once, kept private and returned
 * by getMetric.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class WebViewGameplayEvent {
  public companion object set {
    private val type: ObjectType = ObjectType.Builder(name =
        "NGPSocial_FeatureFlags").build()


    public fun getMetric(): ObjectType = type
  }
}
