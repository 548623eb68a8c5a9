package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

internal class SocialListBlocksStart {
  companion object {
    /**
     * Declares getView.objectType as an interface, so fragments on that interface match here.
     */
    val objectType: ObjectType = ObjectType.Builder("NGPPlayerPrivacy_PlayerBlock").interfaces(listOf(getView.objectType)).build()
  }
}
