/*
 * Wraps one optional base entity-kinds input that defaults to Absent. equals, hashCode and
 * toString depend on that field only.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as Base

class NetflixGames(
    val base: Optional<Base?> = Optional.Absent,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NetflixGames) {
            return false
        }
        // Absent on one side and Present(null) on the other compare unequal.
        if (base != other.base) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return base.hashCode()
    }

    override fun toString(): String {
        return "PinotCapabilitiesShortBoxshotEntityTreatmentInput(base=$base)"
    }
}
