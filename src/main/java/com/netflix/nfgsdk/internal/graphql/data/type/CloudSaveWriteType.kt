/*
 * Holds one GraphQL interface type descriptor in a companion constant, which other object types
 * here list as an interface.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.InterfaceType

public class CloudSaveWriteType {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder("PinotBaseSectionTreatment").build()
  }
  object Accessors { fun type() = type }
  object set { fun putMetric() = type }
}
