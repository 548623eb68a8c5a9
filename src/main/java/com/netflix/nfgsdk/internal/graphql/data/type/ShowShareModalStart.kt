/*
 * Keeps the NGPSdkConfig ObjectType as a single companion value, handed out by type() and by
 * diff.diff().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class ShowShareModalStart {

    companion object {

        private val metric = ObjectType.Builder("NGPSdkConfig").build()

        fun type(): ObjectType = metric
    }
    object diff { fun diff() = metric }
}
