/*
 * Holds an optional Entities value, which pairs a typename with a PinotEntityConnection, and
 * toString labels the outer value PinotGallerySection.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment

data class DeviceBatteryMetricsCollector(
  val entities: Entities?
) : Fragment.Data {

  override fun toString(): String {
    return "PinotGallerySection(entities=$entities)"
  }

  data class Entities(
    val typename: String,
    val pinotEntityConnection: PinotEntityConnection
  ) {

    override fun toString(): String {
      return "Entities(__typename=$typename, pinotEntityConnection=$pinotEntityConnection)"
    }

    companion object {
      /**
       * Fixed at 8, the same number the adapters here expose in their version fields.
       */
      const val version: Int = 8
    }
  }
}
