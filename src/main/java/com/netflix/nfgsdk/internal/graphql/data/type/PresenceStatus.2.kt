package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.EnumType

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
		private val type: EnumType = EnumType("NGPPresence_Status", listOf("ONLINE", "OFFLINE"))

		fun type(): EnumType = type

		/**
		 * Case-sensitive: "online" maps to UNKNOWN__, not ONLINE. The literal "UNKNOWN__" also
		 * returns UNKNOWN__.
		 */
		fun safeValueOf(rawValue: String): PresenceStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__
	}
}
