/*
 * Object type PinotZeroItemsSection, whose two interface entries come from Navigate and ErrorType
 * and are evaluated when the companion initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PinotZeroItemsSection {
    companion object {
        val objectType: ObjectType = ObjectType.Builder("PinotZeroItemsSection")
            .interfaces(listOf(
                Navigate.putMetric.putMetric(),
                ErrorType.diff.putMetric(),
            ))
            .build()
    }
}
