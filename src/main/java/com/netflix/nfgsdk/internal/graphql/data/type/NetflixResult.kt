package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as Base
import com.netflix.nfgsdk.internal.graphql.data.type.ControllerCharacteristics as ButtonCapabilities

/**
 * Combines an optional base entity-kinds input with optional per-button capabilities. Equality
 * requires both to match, and hashing mixes them in the order base, then capabilities.
 */
class NetflixResult(
    val base: Optional<Base?> = Optional.Absent,
    val capabilitiesByButton: Optional<ButtonCapabilities?> = Optional.Absent,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NetflixResult) {
            return false
        }
        if (base != other.base) {
            return false
        }
        // This is reached only when base already matched; a mismatch in either field returns
        // false.
        if (capabilitiesByButton != other.capabilitiesByButton) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // For hashes 1 and 7, the result is 1*31+7 = 38; swapping the fields would give 7*31+1 =
        // 218.
        return (base.hashCode() * 31 + capabilitiesByButton.hashCode())
    }

    override fun toString(): String {
        return "PinotCapabilitiesStandardEducationBillboardEntityTreatmentInput(base=$base, capabilitiesByButton=$capabilitiesByButton)"
    }
}
