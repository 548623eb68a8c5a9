/*
 * Holds one optional base value as a GraphQL input object whose equality and hash follow that
 * value alone.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

class SuggestionEntityTreatmentInput(
	val base: Optional<addEnumArrayToJson> = Optional.Absent
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is SuggestionEntityTreatmentInput) return false
		if (base != other.base) return false
		return true
	}

	override fun hashCode(): Int = base.hashCode()

	/**
	 * The printed label carries a prefix the class name lacks.
	 */
	override fun toString(): String = "PinotCapabilitiesSuggestionEntityTreatmentInput(base=$base)"
}
