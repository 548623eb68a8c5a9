/*
 * Input for adding a player block, carrying a required, non-null playerId.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

data class SocialGetPresenceEnd(
  val playerId: String
) {
  override fun toString(): String = "NGPPlayerPrivacy_AddPlayerBlockInput(playerId=$playerId)"
}
