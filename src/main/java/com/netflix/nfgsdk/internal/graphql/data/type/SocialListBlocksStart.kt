package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

internal class SocialListBlocksStart {
  companion object {
    /**
     * Declares NGPSocial_Node.interfaceType as an interface, so fragments on that interface match here.
     */
    val objectType: ObjectType = ObjectType.Builder("NGPPlayerPrivacy_PlayerBlock").interfaces(listOf(NGPSocial_Node.interfaceType)).build()
    val type get() = objectType
  }
}
