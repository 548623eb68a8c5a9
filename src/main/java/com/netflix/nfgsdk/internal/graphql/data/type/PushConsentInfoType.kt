package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

/**
 * Schema object PushConsentInfo, one entry of the infos that registerPushConsent and
 * revokePushConsent return.
 */
public class PushConsentInfoType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("PushConsentInfo").build()
  }

  public object putMetric {
    public fun CompositeMetrics(): ObjectType = type
  }
}
