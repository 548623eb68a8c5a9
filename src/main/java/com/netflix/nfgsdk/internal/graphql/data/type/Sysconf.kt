/*
 * Models the GraphQL input Ab74427_PinotCapabilitiesPinotVerticalClipCardEntityTreatmentInput with
 * two optional fields that default to Absent, so a caller sets only the fields it needs.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

/**
 * GraphQL input type `Ab74427_PinotCapabilitiesPinotVerticalClipCardEntityTreatmentInput`.
 */
data class Sysconf(
    val base: Optional<addEnumArrayToJson> = Optional.Absent,
    val capabilitiesByButton: Optional<ControllerCharacteristics> = Optional.Absent,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Sysconf) return false
        if (base != other.base) return false
        if (capabilitiesByButton != other.capabilitiesByButton) return false
        return true
    }

    override fun hashCode(): Int {
        var result = base.hashCode()
        // Combines both field hashes in the same order that equals compares them; for example, a
        // base hash of 2 and a capabilitiesByButton hash of 5 give 31 * 2 + 5 = 67.
        result = 31 * result + capabilitiesByButton.hashCode()
        return result
    }

    override fun toString(): String {
        return """Ab74427_PinotCapabilitiesPinotVerticalClipCardEntityTreatmentInput(base=$base, capabilitiesByButton=$capabilitiesByButton)"""
    }
}
