/*
 * Builds one Apollo ObjectType named "NGPMessaging_FirebaseConfigNotFoundError" with no
 * interfaces. It is exposed through a getter and a type property that return the same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class NGPMessaging_FirebaseConfigNotFoundError {
  public companion object {
    private val firebaseConfigNotFoundErrorType: ObjectType =
        ObjectType.Builder("NGPMessaging_FirebaseConfigNotFoundError").build()

    public fun getFirebaseConfigNotFoundErrorType(): ObjectType =
        NGPMessaging_FirebaseConfigNotFoundError.firebaseConfigNotFoundErrorType
    val type get() = firebaseConfigNotFoundErrorType
  }
}
