/*
 * Declares the object type NGPSocial_AcknowledgeNotificationSuccess, which has no interfaces;
 * putMetric.putMetric() returns that shared companion instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class BridgeMessageSent {
  companion object {
    val type: ObjectType = ObjectType.Builder("NGPSocial_AcknowledgeNotificationSuccess").build()
  }
  object putMetric { fun putMetric() = type }
}
