/*
 * Declares a GraphQL interface type. Object types such as the one in Data list it through this
 * nested accessor.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.InterfaceType

class DataAccessEvent {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("IrmaUnifiedEntityWrapper").build()
  }
  object set { fun getMetric() = type }
}
