/*
 * Registers NGPSocial_Node as an Apollo interface type that extends no other interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.InterfaceType

class NGPSocial_Node {
    companion object {
        val interfaceType: InterfaceType = InterfaceType.Builder("NGPSocial_Node")
            .build()
    }
}
