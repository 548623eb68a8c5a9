/*
 * Wraps one optional base value as a GraphQL input object whose equality, hash and text form
 * depend on that field alone.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

/**
 * Defaults to Optional.Absent, so the field is omitted rather than sent as null.
 */
class DoubleWideBoxshotEntityTreatmentInput(
	val base: Optional<addEnumArrayToJson> = Optional.Absent
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is DoubleWideBoxshotEntityTreatmentInput) return false
		if (base != other.base) return false
		return true
	}

	override fun hashCode(): Int = base.hashCode()

	override fun toString(): String = "PinotCapabilitiesDoubleWideBoxshotEntityTreatmentInput(base=$base)"
}
