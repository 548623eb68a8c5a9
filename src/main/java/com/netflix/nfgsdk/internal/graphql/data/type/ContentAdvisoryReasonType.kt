/*
 * Declares the GraphQL object type ContentAdvisoryReason for Apollo, with no implemented
 * interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class ContentAdvisoryReasonType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("ContentAdvisoryReason").build()
  }
}
