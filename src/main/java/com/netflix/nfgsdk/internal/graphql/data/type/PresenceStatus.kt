/*
 * Holds two types. PinotCapabilitiesAddToListButtonInput is an input object that wraps one
 * optional parentalGate value. PresenceStatus is the enum for NGPPresence_Status, and its
 * safeValueOf turns raw strings into constants.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.EnumType
import com.apollographql.apollo.api.Optional

// InputObject type: PresenceStatus (PinotCapabilitiesAddToListButtonInput)
class PinotCapabilitiesAddToListButtonInput(
  val parentalGate: Optional<ParentalGateLocation?> = Optional.Absent
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PinotCapabilitiesAddToListButtonInput) return false
    if (parentalGate != other.parentalGate) return false
    return true
  }

  override fun hashCode(): Int = parentalGate.hashCode()

  override fun toString(): String {
    return "PinotCapabilitiesAddToListButtonInput(base=$parentalGate)"
  }
}

enum class PresenceStatus(
	val rawValue: String,
) {
	ONLINE("ONLINE"),
	OFFLINE("OFFLINE"),
	/**
	 * Auto generated constant for unknown enum values
	 */
	UNKNOWN__("UNKNOWN__"),
	;

	companion object {
		/**
		 * Lists only ONLINE and OFFLINE, so UNKNOWN__ is never among the schema values.
		 */
		private val type: EnumType = EnumType("NGPPresence_Status", listOf("ONLINE", "OFFLINE"))

		fun type(): EnumType = type

		/**
		 * Does an exact match over values(), which builds a new array on each call. For example,
		 * "ONLINE" gives ONLINE, while "online" or "AWAY" gives UNKNOWN__.
		 */
		fun safeValueOf(rawValue: String): PresenceStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__
	}
}
