/*
 * Builds one GraphQL object type descriptor that implements three interfaces taken from other
 * companions. The nested diff accessor returns it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class ContextType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("IrmaSuggestionEntityTreatment")
      .interfaces(listOf(
        PlatformPlatformImpl.type,
        Navigate.type,
        CloudSaveRequestStatus.type
      ))
      .build()
  }
  object diff { fun CompositeMetrics() = type }
}
