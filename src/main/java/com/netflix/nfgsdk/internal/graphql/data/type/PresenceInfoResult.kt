/*
 * Builds the PromoVideo ObjectType once, with no interfaces. Only Schema.promoVideoType exposes
 * it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

// Type: PresenceInfoResult (PromoVideo)
class PresenceInfoResult {
  object Schema {
    fun promoVideoType(): ObjectType = promoVideo
  }

  companion object {
    /** 
     * The PromoVideo object type. 
     */
    private val promoVideo = ObjectType.Builder(
            name = "PromoVideo"
        )
      .build()
  }
}
