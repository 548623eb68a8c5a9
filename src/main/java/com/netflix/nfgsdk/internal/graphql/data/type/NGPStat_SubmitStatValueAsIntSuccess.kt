/*
 * Builds the NGPStat_SubmitStatValueAsIntSuccess object type descriptor once, with no interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class NGPStat_SubmitStatValueAsIntSuccess {
  companion object {
    val type: ObjectType = ObjectType.Builder("NGPStat_SubmitStatValueAsIntSuccess").build()
  }
}
