/*
 * Holds the Apollo object type for NGPAchievement_Definition, built once when the companion object
 * initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class NetworkCallEvent {
    companion object {
        val objectType: ObjectType = ObjectType.Builder("NGPAchievement_Definition").build()
    }
}
