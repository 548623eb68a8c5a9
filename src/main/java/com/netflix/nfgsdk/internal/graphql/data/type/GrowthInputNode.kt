/*
 * Groups three optional fields into one GraphQL input object; each defaults to Absent so unset
 * fields are left out, and equality and hashing cover all three.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional

class GrowthInputNode(
	val inputNode: Optional<String> = Optional.Absent,
	val inputUserJourneyNode: Optional<insertAndTriggerOnUpdatedefault> = Optional.Absent,
	val nodeType: Optional<alertSender> = Optional.Absent
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is GrowthInputNode) return false
		if (inputNode != other.inputNode) return false
		if (inputUserJourneyNode != other.inputUserJourneyNode) return false
		if (nodeType != other.nodeType) return false
		return true
	}

	override fun hashCode(): Int {
		var result = inputNode.hashCode()
		// Folds each field's hash in with multiplier 31; for field hashes 1, 2 and 3 the result is
		// (1*31+2)*31+3 = 1026.
		result = 31 * result + inputUserJourneyNode.hashCode()
		result = 31 * result + nodeType.hashCode()
		return result
	}

	override fun toString(): String =
			"GrowthInputNode(inputNode=$inputNode, inputUserJourneyNode=$inputUserJourneyNode, nodeType=$nodeType)"
}
