/*
 * Wraps one optional base entity-kinds input that defaults to Absent. Equality and hashing go to
 * that Optional, so equal wrappers always hash alike.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as Base

class NavigationLevelCollector(
    val base: Optional<Base?> = Optional.Absent,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NavigationLevelCollector) {
            return false
        }
        if (base != other.base) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return base.hashCode()
    }

    override fun toString(): String {
        // The printed label is fixed text, so renaming the class does not change it.
        return "PinotCapabilitiesEpisodicPodcastEntityTreatmentInput(base=$base)"
    }
}
