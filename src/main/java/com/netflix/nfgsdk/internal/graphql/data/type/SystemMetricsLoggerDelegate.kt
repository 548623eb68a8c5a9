/*
 * Models the GraphQL input AB74220_PinotButtonSectionTreatmentInput, which holds only an optional
 * capabilitiesByButton of type ControllerCharacteristics, absent by default.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional

/**
 * GraphQL input type `AB74220_PinotButtonSectionTreatmentInput`.
 */
data class SystemMetricsLoggerDelegate(
    val capabilitiesByButton: Optional<ControllerCharacteristics> = Optional.Absent,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SystemMetricsLoggerDelegate) return false
        if (capabilitiesByButton != other.capabilitiesByButton) return false
        return true
    }

    /**
     * Returns the field's hash directly, so an instance hashes exactly like its
     * capabilitiesByButton value.
     */
    override fun hashCode(): Int {
        return capabilitiesByButton.hashCode()
    }

    /**
     * Prints the GraphQL input name rather than the Kotlin class name.
     */
    override fun toString(): String {
        return """AB74220_PinotButtonSectionTreatmentInput(capabilitiesByButton=$capabilitiesByButton)"""
    }
}
