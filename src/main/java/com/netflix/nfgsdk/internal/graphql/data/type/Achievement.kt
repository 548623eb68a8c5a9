/*
 * Builds object type PinotSectionLoggingData with no interfaces; data.type() returns the same
 * companion value as Achievement.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class Achievement {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "PinotSectionLoggingData")
        .build()
  }
  object data { fun type() = type }
}
