/*
 * Wraps one optional base entity-kinds input that defaults to Absent, and builds equality, the
 * hash and the string form from that field alone.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as Base

class NetflixResultCompanion(
    val base: Optional<Base?> = Optional.Absent,
) {
    /**
     * The identity check comes first, then the type check, so comparing against null or another
     * wrapper type returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NetflixResultCompanion) {
            return false
        }
        if (base != other.base) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return base.hashCode()
    }

    override fun toString(): String {
        return "PinotCapabilitiesStandardEpisodicEntityTreatmentInput(base=$base)"
    }
}
