/*
 * Input value with one required sender id, which Java callers read through the getter diff.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

public data class WifiConnection(
  @get:JvmName("diff")
  public val senderId: String,
) {
  /**
   * Prints the GraphQL input name rather than the Kotlin class name.
   */
  override fun toString(): String = "NGPFriendship_AcceptInvitationInput(senderId=$senderId)"
}
