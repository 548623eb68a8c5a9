/*
 * Defines an Apollo ObjectType for NGPMessaging_FirebaseClientInfo with no interfaces, which the
 * companion's type() function also returns.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class NGPMessaging_FirebaseClientInfo {
  companion object {
    val type: ObjectType = ObjectType.Builder("NGPMessaging_FirebaseClientInfo").
        build()
    fun type() = type
  }
}
