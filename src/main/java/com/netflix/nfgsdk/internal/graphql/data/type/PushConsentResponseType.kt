/*
 * Builds, on first use of the companion, the descriptor for this response type with no interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

/**
 * The `RegisterPushConsentResponse` GraphQL object type.
 */
class PushConsentResponseType {
  companion object {
    val type: ObjectType = ObjectType.Builder("RegisterPushConsentResponse").build()
  }
  /**
   * Returns the same descriptor as the companion's type.
   */
  object diff { fun getMetric() = type }
}
