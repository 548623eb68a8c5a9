/*
 * Holds one optional base value as a GraphQL input object; equality, hash and string form depend
 * on that field only.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSectionTreatmentBaseInput as copydefault

class VerticalClipTallSectionTreatmentInput(
	val base: Optional<copydefault> = Optional.Absent
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is VerticalClipTallSectionTreatmentInput) return false
		if (base != other.base) return false
		return true
	}

	override fun hashCode(): Int = base.hashCode()

	/**
	 * The printed label differs from the class name, including its prefix.
	 */
	override fun toString(): String = "Ab67034_PinotCapabilitiesVerticalClipTallSectionTreatmentInput(base=$base)"
}
