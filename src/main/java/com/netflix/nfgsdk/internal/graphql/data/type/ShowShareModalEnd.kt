/*
 * Wraps an optional TimingEventArgs under androidParams, with equality and hashing based only on
 * that field.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional

/**
 * SDK config input parameters
 */
class ShowShareModalEnd(
        val androidParams: Optional<TimingEventArgs> = Optional.Absent,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowShareModalEnd) return false
        // An Absent value never equals a Present one, so a config with no Android params differs
        // from one that has them.
        return androidParams == other.androidParams
    }

    override fun hashCode(): Int {
        return androidParams.hashCode()
    }

    override fun toString(): String {
        // Prints as NGPSdkConfigParams rather than as the Kotlin class name.
        return "NGPSdkConfigParams(androidParams=$androidParams)"
    }
}
