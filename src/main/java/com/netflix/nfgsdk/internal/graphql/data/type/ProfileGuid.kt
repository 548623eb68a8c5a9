/*
 * Defines the NGPStat_StatValueNotFoundError ObjectType once, with no interfaces.
 * Schema.statValueNotFoundErrorType and the companion's type property both return that same
 * instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

// Type: ProfileGuid (NGPStat_StatValueNotFoundError)
class ProfileGuid {
  object Schema {
    fun statValueNotFoundErrorType(): ObjectType = statValueNotFoundError
  }

  companion object {
    /** 
     * The NGPStat_StatValueNotFoundError object type. 
     */
    private val statValueNotFoundError = ObjectType.Builder(
            name = "NGPStat_StatValueNotFoundError"
        )
      .build()
    val type get() = statValueNotFoundError
  }
}
