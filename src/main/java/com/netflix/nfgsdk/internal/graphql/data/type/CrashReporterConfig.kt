/*
 * Describes a compiled GraphQL object type by name alone, with no interfaces declared.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class CrashReporterConfig {
  companion object {
    val type: ObjectType = ObjectType.Builder("PinotEntityConnection").build()
  }
}
