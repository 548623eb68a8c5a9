/*
 * Declares the Apollo union type NGPStat_StatValueOutcome, with three member types, the middle one
 * fetched through a type() call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

class RegisterForPushNotificationsEnded {
  companion object {
    val type: UnionType = UnionType("NGPStat_StatValueOutcome", ProfileIdentity.type, NGPStat_UnknownStatDefinitionError.type(), ProfileGuid.type)
  }
}
