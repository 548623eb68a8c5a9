/*
 * Input with a required playerId and an optional readAt of any type; readAt has no default, so
 * callers must pass Absent or Present explicitly.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional

data class BridgeMessageReceived(
  val playerId: String,
  val readAt: Optional<Any>
  ) {
  override
      fun toString(): String = "NGPSocial_AcknowledgeNotificationInput(playerId=$playerId, readAt=$readAt)"
}
