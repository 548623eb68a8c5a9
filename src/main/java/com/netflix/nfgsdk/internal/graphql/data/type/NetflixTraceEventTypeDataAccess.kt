/*
 * Holds the Apollo object type for the NGPAchievement schema name, built once in the companion and
 * returned by its type getter.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class NetflixTraceEventTypeDataAccess {
    companion object {
        val objectType: ObjectType = ObjectType.Builder("NGPAchievement").build()
      val type get() = objectType
    }
}
