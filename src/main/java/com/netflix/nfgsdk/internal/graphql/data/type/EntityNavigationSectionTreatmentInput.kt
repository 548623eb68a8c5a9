/*
 * Holds one optional base value as a GraphQL input object; instances are equal and hash alike
 * exactly when their base values match.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSectionTreatmentBaseInput as copydefault

class EntityNavigationSectionTreatmentInput(
	val base: Optional<copydefault> = Optional.Absent
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is EntityNavigationSectionTreatmentInput) return false
		if (base != other.base) return false
		return true
	}

	override fun hashCode(): Int = base.hashCode()

	/**
	 * The printed label is not the Kotlin class name.
	 */
	override fun toString(): String = "AB71816_PinotCapabilitiesEntityNavigationSectionTreatmentInput(base=$base)"
}
