/*
 * Registers ContextualSynopsis as an Apollo object type that declares no interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class ContextualSynopsis {
    companion object {
        val objectType: ObjectType = ObjectType.Builder("ContextualSynopsis")
            .build()
    }
}
