/*
 * Describes the GraphQL object type NGPPlayerPrivacy_DuplicatePlayerBlockError, a member of the
 * add-block outcome union.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

internal class SocialListBlocksEnd {
  companion object {
    val objectType: ObjectType = ObjectType.Builder("NGPPlayerPrivacy_DuplicatePlayerBlockError").build()
    val type get() = objectType
  }
}
