package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSectionTreatmentBaseInput as SectionTreatment
import com.netflix.nfgsdk.internal.graphql.data.type.CloudSaveDbRecord as BackgroundKind

/**
 * Pairs an optional section-treatment base with an optional list of background kinds. Two
 * instances are equal only when both fields are equal, and the hash folds the two with a
 * multiplier of 31.
 */
class NetflixGamesCompanion(
    val base: Optional<SectionTreatment?> = Optional.Absent,
    val canHandleBackgroundKinds: Optional<List<BackgroundKind?>?> = Optional.Absent,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NetflixGamesCompanion) {
            return false
        }
        if (base != other.base) {
            return false
        }
        // List equality inside Present is element by element and depends on order, so [A, B] and
        // [B, A] differ.
        if (canHandleBackgroundKinds != other.canHandleBackgroundKinds) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // With a base hash of 4 and a list hash of 10, this gives 4*31+10 = 134.
        return base.hashCode() * 31 + canHandleBackgroundKinds.hashCode()
    }

    override fun toString(): String {
        return "PinotCapabilitiesStandardSectionTreatmentInput(base=$base, canHandleBackgroundKinds=$canHandleBackgroundKinds)"
    }
}
