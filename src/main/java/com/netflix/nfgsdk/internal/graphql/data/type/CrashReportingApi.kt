/*
 * Describes a union type whose only possible member is one object type. The nested accessor
 * returns that union.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

class CrashReportingApi {
  companion object {
    val type: UnionType = UnionType("PinotGamesSdkHomePage", PinotDefaultGamesSdkHomePage.type)
  }
  object set { fun putMetric() = type }
}
