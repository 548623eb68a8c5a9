/*
 * Declares one GraphQL object type with no interfaces, built once in the companion and returned by
 * CompositeMetrics.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class AndroidWebViewPackageInfo {
  companion object set {
    val type: ObjectType =
        ObjectType.Builder("NGPFriendship_Friendship").build()

    fun CompositeMetrics(): ObjectType = type
  }
}
