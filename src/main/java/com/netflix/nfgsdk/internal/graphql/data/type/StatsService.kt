/*
 * Models the GraphQL input PinotCapabilitiesBannerWithTrailerEntityTreatmentInput as a data class
 * with one optional field, base, which is a CanHandleEntityKindsInput imported under an alias.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

/**
 * GraphQL input type `PinotCapabilitiesBannerWithTrailerEntityTreatmentInput`.
 */
data class StatsService(
    val base: Optional<addEnumArrayToJson> = Optional.Absent,
) {
    /**
     * Equality depends only on base, so Optional.Absent and Optional.Present(null) count as
     * different values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StatsService) return false
        if (base != other.base) return false
        return true
    }

    override fun hashCode(): Int {
        return base.hashCode()
    }

    override fun toString(): String {
        return """PinotCapabilitiesBannerWithTrailerEntityTreatmentInput(base=$base)"""
    }
}
