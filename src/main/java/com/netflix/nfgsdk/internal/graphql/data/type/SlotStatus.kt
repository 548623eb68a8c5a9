/*
 * Carries two optional inputs, base and capabilitiesByButton, for an awards billboard entity
 * treatment. Equality and hashing use both fields together, so either one differing separates two
 * instances.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as SlotBase

/**
 * Available properties are for Pinot Capabilities Awards Billboard Entity Treatment
 */
class SlotStatus(
        val base: Optional<SlotBase>,
        val capabilitiesByButton: Optional<ControllerCharacteristics>,
) {

    /**
     * Leaves both fields Absent; the full constructor sets them.
     */
    constructor() : this(Optional.Absent, Optional.Absent)

    /**
     * Both fields must compare equal; base is checked first, and the first mismatch returns false
     * without looking further.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SlotStatus) return false
        if (base != other.base) return false
        if (capabilitiesByButton != other.capabilitiesByButton) return false
        return true
    }

    /**
     * Combines the two field hashes with multiplier 31. For example, a base hash of 7 and a
     * capabilitiesByButton hash of 3 give 31*7+3 = 220.
     */
    override fun hashCode(): Int {
        var result = base.hashCode()
        result = 31 * result + capabilitiesByButton.hashCode()
        return result
    }

    override fun toString(): String {
        // The text names PinotCapabilitiesAwardsBillboardEntityTreatmentInput rather than
        // SlotStatus.
        return "PinotCapabilitiesAwardsBillboardEntityTreatmentInput(base=$base, capabilitiesByButton=$capabilitiesByButton)"
    }
}
