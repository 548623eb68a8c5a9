/*
 * Defines the union NGPPlayer_AcknowledgeEnforcementOutcome over SummarizeCloudSaveDB.type and
 * AchievementDelayedDelivery.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

public class AchievementError {
  public companion object {
    public val type: UnionType = UnionType(
        "NGPPlayer_AcknowledgeEnforcementOutcome", SummarizeCloudSaveDB.type,
        AchievementDelayedDelivery.type
    )
    /**
     * Returns the same instance as the type property; the names can coexist because one is a
     * function.
     */
    fun type() = type
  }
}
