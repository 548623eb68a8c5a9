/*
 * Builds one InterfaceType with no further details, and the nested accessor set() hands it back
 * unchanged.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.InterfaceType

class PlatformPlatformImpl {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("IrmaEntityTreatment")
        .build()
  }
  object set { fun set() = type }
}
