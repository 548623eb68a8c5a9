/*
 * Builds one GraphQL object type descriptor that implements four interfaces, each taken from
 * another class's companion constant. The nested diff accessor returns it unchanged.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class CommandValue {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("IrmaHorizontalArtworkWithPlaybackEntityTreatment")
      .interfaces(listOf(
        PlatformPlatformImpl.type,
        DataAccessEvent.type,
        Navigate.type,
        CloudSaveRequestStatus.type
      ))
      .build()
  }
  object diff { fun getMetric() = type }
}
