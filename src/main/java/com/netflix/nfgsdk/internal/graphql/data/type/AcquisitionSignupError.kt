/*
 * Builds the AcquisitionSignupError object type descriptor once, with no interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class AcquisitionSignupError {
  companion object {
    val type: ObjectType = ObjectType.Builder("AcquisitionSignupError").build()
  }
}
