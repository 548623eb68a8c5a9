/*
 * Holds the two string fields of an achievement mark-as-read input, with equality and hashing
 * generated from both.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

data class PushNotificationType(
  val achievementName: String,
  val idempotentKey: String,
) {
  /**
   * Prints the GraphQL input name instead of the class name.
   */
  override fun toString(): String = "NGPAchievement_MarkAsReadInput(achievementName=$achievementName, idempotentKey=$idempotentKey)"
}
