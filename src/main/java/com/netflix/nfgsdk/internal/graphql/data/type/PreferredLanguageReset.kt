/*
 * Defines one Apollo ObjectType with no interfaces, built once in the companion.
 * Schema.firebaseProjectInfoType and type both return that same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

// Type: PreferredLanguageReset (NGPMessaging_FirebaseProjectInfo)
class PreferredLanguageReset {
  object Schema {
    fun firebaseProjectInfoType(): ObjectType = firebaseType
  }

  companion object {
    /** 
     * The NGPMessaging_FirebaseProjectInfo object type. 
     */
    private val firebaseType = ObjectType.Builder(
            name = "NGPMessaging_FirebaseProjectInfo"
        )
      .build()
    fun type() = firebaseType
  }
}
