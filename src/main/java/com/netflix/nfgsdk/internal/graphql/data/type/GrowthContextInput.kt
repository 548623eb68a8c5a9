/*
 * Bundles four optional growth-context values, two of them strings, that are sent as a GraphQL
 * input, and compares instances field by field.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional

public class GrowthContextInput(
  public val growthInputNode: Optional<snapshot> = Optional.Absent,
  public val growthAction: Optional<resetState> = Optional.Absent,
  public val growthActionName: Optional<String> = Optional.Absent,
  public val sessionId: Optional<String> = Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GrowthContextInput) return false
    if (growthInputNode != other.growthInputNode) return false
    if (growthAction != other.growthAction) return false
    if (growthActionName != other.growthActionName) return false
    if (sessionId != other.sessionId) return false
    return true
  }

  /**
   * Folds the field hashes in declaration order as ((h1*31 + h2)*31 + h3)*31 + h4, and Int
   * overflow wraps silently.
   */
  override fun hashCode(): Int {
    var result = growthInputNode.hashCode()
    result = 31 * result + growthAction.hashCode()
    result = 31 * result + growthActionName.hashCode()
    result = 31 * result + sessionId.hashCode()
    return result
  }

  override fun toString(): String =
      "GrowthContextInput(growthInputNode=$growthInputNode, growthAction=$growthAction, growthActionName=$growthActionName, sessionId=$sessionId)"
}
