/*
 * Describes the NGPFriendship object type as implementing two interfaces:
 * NGPSocial_Node.interfaceType and the type from Log.type(). It is built once and exposed through
 * type() and type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class SeveredForVppa {

    companion object {

        private val metric = ObjectType.Builder("NGPFriendship")
                .interfaces(listOf(NGPSocial_Node.interfaceType, Log.type()))
                .build()

        fun type(): ObjectType = metric
    val type: ObjectType get() = metric
    }
}
