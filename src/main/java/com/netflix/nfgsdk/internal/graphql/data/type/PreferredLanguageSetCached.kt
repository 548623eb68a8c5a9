/*
 * Creates the NGPPlayerGateConfig ObjectType once, with no interfaces. Schema.configType and
 * set.diff both return that single instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

// Type: PreferredLanguageSetCached (NGPPlayerGateConfig)
class PreferredLanguageSetCached {
  object Schema {
    fun configType(): ObjectType = config
  }

  companion object {
    /** 
     * The NGPPlayerGateConfig object type. 
     */
    private val config = ObjectType.Builder(
            name = "NGPPlayerGateConfig"
        )
      .build()
  }
  object set { fun diff() = config }
}
