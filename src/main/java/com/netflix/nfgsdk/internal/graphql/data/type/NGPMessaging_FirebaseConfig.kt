/*
 * Defines an Apollo ObjectType for NGPMessaging_FirebaseConfig, one member of
 * NGPMessaging_FirebaseConfigOutcome.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class NGPMessaging_FirebaseConfig {
  companion object {
    val type: ObjectType = ObjectType.Builder("NGPMessaging_FirebaseConfig").
        build()
  }
}
