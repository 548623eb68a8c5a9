/*
 * Defines the NGPStat_StatValueSuccess ObjectType once, with no interfaces.
 * Schema.statValueSuccessType and the companion's type property both return that same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

// Type: ProfileIdentity (NGPStat_StatValueSuccess)
class ProfileIdentity {
  object Schema {
    fun statValueSuccessType(): ObjectType = statValueSuccess
  }

  companion object {
    /** 
     * The NGPStat_StatValueSuccess object type. 
     */
    private val statValueSuccess = ObjectType.Builder(
            name = "NGPStat_StatValueSuccess"
        )
      .build()
    val type get() = statValueSuccess
  }
}
