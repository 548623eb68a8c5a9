/*
 * Holds the PinotMessagingBaseSectionTreatment interface type, built with no parent interfaces.
 * Both type and set.getMetric() return that one instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.InterfaceType

class FirstTimeUserExperienceStart {
  companion object {
    public val interfaceType: InterfaceType =
        InterfaceType.Builder("PinotMessagingBaseSectionTreatment").build()
    val type get() = interfaceType
  }
  object set { fun getMetric() = interfaceType }
}
