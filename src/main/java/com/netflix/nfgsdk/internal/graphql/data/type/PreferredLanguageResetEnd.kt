/*
 * Builds the NGPPlayerLookupError ObjectType with one interface, read from ScreenResolution.type.
 * Schema.lookupErrorType and the objectType and type properties all return that single instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

// Type: PreferredLanguageResetEnd (NGPPlayerLookupError)
class PreferredLanguageResetEnd {
  object Schema {
    fun lookupErrorType(): ObjectType = lookupError
  }

  companion object {
    /** 
     * The NGPPlayerLookupError object type. 
     */
    private val lookupError = ObjectType.Builder(
            name = "NGPPlayerLookupError"
        )
      .interfaces(
        listOf(
            ScreenResolution.type,
      )
    )
      .build()
    val objectType get() = lookupError
    val type get() = lookupError
  }
}
