/*
 * Declares the GraphQL object type DirectDownload for Apollo, with no implemented interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class DirectDownloadType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("DirectDownload").build()
  }
}
