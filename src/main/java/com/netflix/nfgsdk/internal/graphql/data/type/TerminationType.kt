/*
 * Input value for PinotCapabilitiesBoxshotWithReminderEntityTreatmentInput that carries three
 * Optional fields, with equality based on their values.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

/**
 * The full constructor sets each field; the empty one leaves every field Absent.
 */
class TerminationType(
    val base: Optional<addEnumArrayToJson>,
    val capabilitiesByButton: Optional<ControllerCharacteristics>,
    val maxTotalButtons: Optional<Int>
) {
    constructor() : this(Optional.Absent, Optional.Absent, Optional.Absent)

    /**
     * CompositeMetrics() returns base, getMetric() returns capabilitiesByButton and diff() returns
     * maxTotalButtons.
     */
    fun CompositeMetrics(): Optional<addEnumArrayToJson> {
        return base
    }

    fun diff(): Optional<Int> {
        return maxTotalButtons
    }

    /**
     * Compares the three Optionals in declaration order. Two instances made with the empty
     * constructor are equal because each field holds the same Absent object.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TerminationType) {
            return false
        }
        if (base != other.base) {
            return false
        }
        if (capabilitiesByButton != other.capabilitiesByButton) {
            return false
        }
        if (maxTotalButtons != other.maxTotalButtons) {
            return false
        }
        return true
    }

    fun getMetric(): Optional<ControllerCharacteristics> {
        return capabilitiesByButton
    }

    override fun hashCode(): Int {
        // Uses the standard fold with multiplier 31. For example, field hashes 1, 2 and 3 give
        // (1*31+2)*31+3 = 1026. Int overflow wraps silently.
        return (base.hashCode() * 31 + capabilitiesByButton.hashCode()) * 31 + maxTotalButtons.hashCode()
    }

    override fun toString(): String {
        // Prints the GraphQL input name rather than TerminationType.
        return "PinotCapabilitiesBoxshotWithReminderEntityTreatmentInput(base=" + base + ", capabilitiesByButton=" +
            capabilitiesByButton + ", maxTotalButtons=" + maxTotalButtons + ")"
    }
}
