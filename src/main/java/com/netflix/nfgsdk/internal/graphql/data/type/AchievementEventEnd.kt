/*
 * Builds object type NGPPlayer_ClaimGuestError with no interfaces; it is the last member of the
 * AchievementEventStart union.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class AchievementEventEnd {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "NGPPlayer_ClaimGuestError").build()
  }
}
