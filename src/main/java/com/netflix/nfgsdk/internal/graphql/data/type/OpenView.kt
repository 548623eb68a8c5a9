/*
 * Builds the PinotApplyDeltaAction object type, which implements interfaces from AppStateType and
 * TrackableType; putMetric.putMetric() returns the built instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class OpenView {
    companion object {
        val objectType: ObjectType = ObjectType.Builder("PinotApplyDeltaAction").interfaces(listOf(
        AppStateType.CompositeMetrics.putMetric(), TrackableType.type)).build()
    }
    object putMetric { fun putMetric() = objectType }
}
