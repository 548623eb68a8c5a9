/*
 * Wraps one optional section-treatment base input that defaults to Absent, and derives equality,
 * the hash and the string form from that field alone.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSectionTreatmentBaseInput as SectionTreatment

class NavigationLevelCollectorsessionListener1(
    val base: Optional<SectionTreatment?> = Optional.Absent,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NavigationLevelCollectorsessionListener1) {
            return false
        }
        if (base != other.base) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Reusing base's hash keeps hashCode consistent with equals, which compares only base.
        return base.hashCode()
    }

    override fun toString(): String {
        return "PinotCapabilitiesMultiColumnWithChevronSectionTreatmentInput(base=$base)"
    }
}
