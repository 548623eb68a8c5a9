/*
 * Holds Apollo's descriptor for object type AndroidGameInstallation, with no interfaces, returned
 * by set().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class JSONException {
    companion object diff {
        private val type =
            ObjectType.Builder("AndroidGameInstallation").build()

        fun set() = type
    }
}
