/*
 * Defines an Apollo UnionType for NGPMessaging_FirebaseConfigOutcome whose members are the config
 * object type and NGPMessaging_FirebaseConfigNotFoundError's type. type() also returns it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

class NGPMessaging_FirebaseConfigOutcome {
  companion object {
    val type: UnionType = UnionType("NGPMessaging_FirebaseConfigOutcome",
        NGPMessaging_FirebaseConfig.type,
        NGPMessaging_FirebaseConfigNotFoundError.type)
    fun type() = type
  }
}
