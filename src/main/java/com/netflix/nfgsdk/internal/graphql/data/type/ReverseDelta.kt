/*
 * Declares the Apollo object type NGPFriendship_Recommendation, built with no interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class ReverseDelta {
  companion object {
    val type: ObjectType = ObjectType.Builder("NGPFriendship_Recommendation")
      .build()
  }
}
