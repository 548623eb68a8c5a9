/*
 * Builds the NGPAccessDeniedPlayer object type, which implements the interface type returned by
 * Navigate.putMetric.putMetric(); diff.putMetric() hands back the built instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class NetlixAppState {
    companion object {
        val objectType: ObjectType = ObjectType.Builder("NGPAccessDeniedPlayer").interfaces(listOf(
        Navigate.putMetric.putMetric())).build()
    }
    object diff { fun putMetric() = objectType }
}
