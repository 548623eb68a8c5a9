/*
 * Models the GraphQL input AB74215_PinotEpisodicThematicSectionTreatmentInput, whose single
 * optional base field is a PinotCapabilitiesSectionTreatmentBaseInput imported under an alias.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSectionTreatmentBaseInput as copydefault

/**
 * GraphQL input type `AB74215_PinotEpisodicThematicSectionTreatmentInput`.
 */
data class SystemMetricsCollector(
    val base: Optional<copydefault> = Optional.Absent,
) {
    /**
     * Two instances are equal only when base matches, including whether each is Absent or Present.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SystemMetricsCollector) return false
        if (base != other.base) return false
        return true
    }

    override fun hashCode(): Int {
        return base.hashCode()
    }

    override fun toString(): String {
        return """AB74215_PinotEpisodicThematicSectionTreatmentInput(base=$base)"""
    }
}
