/*
 * Describes the schema object PinotEclipseMediumSectionTreatment for the Apollo runtime, with
 * CloudSaveWriteType as the one interface it implements.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class PinotEclipseMediumSectionTreatment {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "PinotEclipseMediumSectionTreatment").interfaces(listOf(CloudSaveWriteType.type)).build()
  }
}
