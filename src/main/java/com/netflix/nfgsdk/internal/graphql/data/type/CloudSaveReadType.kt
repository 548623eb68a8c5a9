/*
 * Declares the object type PinotBillboardSectionTreatment, which implements only the interface
 * returned by CloudSaveWriteType.set.putMetric().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class CloudSaveReadType {
  companion object {
    val type: ObjectType = ObjectType.Builder("PinotBillboardSectionTreatment").
        interfaces(listOf(CloudSaveWriteType.set.putMetric())).build()
  }
}
