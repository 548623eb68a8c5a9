/*
 * Builds the PlaybackEntity InterfaceType once in the companion; type() and diff.set() both return
 * that instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.InterfaceType

class ShareModalConfig {

    companion object {

        private val metric = InterfaceType.Builder("PlaybackEntity").build()

        fun type(): InterfaceType = metric
    }
    object diff { fun set() = metric }
}
