/*
 * Holds one GraphQL object type descriptor that implements only the interface held in
 * CloudSaveWriteType.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class ConfigChangeListener {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("PinotEmptySectionTreatment")
      .interfaces(listOf(
        CloudSaveWriteType.type
      ))
      .build()
  }
}
