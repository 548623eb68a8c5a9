/*
 * Holds one GraphQL object type descriptor that implements only the interface held in
 * CloudSaveWriteType, and has no other members.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class CompositeMetrics {
  public companion object {
    public val type: ObjectType =
        ObjectType.Builder("AB71816_PinotAudioAndSubtitlesTabSectionTreatment")
            .interfaces(listOf(
          CloudSaveWriteType.type
        ))
            .build()
  }
}
