/*
 * Holds the PinotMessagingHawkinsButton object type, built once with no interfaces; set.diff()
 * returns that instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class FirstTimeUserExperienceStepComplete {
  companion object {
    public val objectType: ObjectType = ObjectType.Builder("PinotMessagingHawkinsButton").build()
  }
  object set { fun diff() = objectType }
}
