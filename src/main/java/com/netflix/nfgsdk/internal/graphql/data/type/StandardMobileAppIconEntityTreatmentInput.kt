/*
 * Wraps one optional base value as a GraphQL input object; equals, hashCode and toString use that
 * field only.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

/**
 * Unset base stays Absent and is omitted, not sent as null.
 */
class StandardMobileAppIconEntityTreatmentInput(
	val base: Optional<addEnumArrayToJson> = Optional.Absent
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is StandardMobileAppIconEntityTreatmentInput) return false
		if (base != other.base) return false
		return true
	}

	override fun hashCode(): Int = base.hashCode()

	override fun toString(): String = "PinotCapabilitiesStandardMobileAppIconEntityTreatmentInput(base=$base)"
}
