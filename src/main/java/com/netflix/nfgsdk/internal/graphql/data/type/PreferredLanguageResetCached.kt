/*
 * Defines the NGPPlayerAgeGate ObjectType once, with no interfaces. Schema.ageGateType and
 * CompositeMetrics.diff both return that single instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

// Type: PreferredLanguageResetCached (NGPPlayerAgeGate)
class PreferredLanguageResetCached {
  object Schema {
    fun ageGateType(): ObjectType = ageGate
  }

  companion object {
    /** 
     * The NGPPlayerAgeGate object type. 
     */
    private val ageGate = ObjectType.Builder(
            name = "NGPPlayerAgeGate"
        )
      .build()
  }
  object CompositeMetrics { fun diff() = ageGate }
}
