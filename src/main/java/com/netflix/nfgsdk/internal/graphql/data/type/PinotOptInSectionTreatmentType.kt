/*
 * Builds an object type whose schema name is CREX_PinotOptInSectionTreatment rather than the class
 * name, implementing one interface.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class PinotOptInSectionTreatmentType {
  public companion object {
    public val type: ObjectType =
        ObjectType.Builder("CREX_PinotOptInSectionTreatment").interfaces(listOf(CloudSaveWriteType.set.putMetric())).build()
  }
}
