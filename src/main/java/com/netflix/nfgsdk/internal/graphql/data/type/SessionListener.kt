/*
 * Holds one optional base input for a GraphQL input object, with equality and hashing based only
 * on that field.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSectionTreatmentBaseInput as BaseInput

/**
 * Available properties are for Pinot Capabilities Multi Headline Section Treatment
 */
class SessionListener(
        val base: Optional<BaseInput> = Optional.Absent,
) {

    /**
     * Two instances are equal when their base Optionals compare equal, so two default-built
     * instances, both Absent, are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionListener) return false
        return base == other.base
    }

    override fun hashCode(): Int {
        return base.hashCode()
    }

    override fun toString(): String {
        // The printed name is PinotCapabilitiesMultiHeadlineSectionTreatmentInput rather than
        // SessionListener, so logs show that name.
        return "PinotCapabilitiesMultiHeadlineSectionTreatmentInput(base=$base)"
    }
}
