/*
 * Maps the NGPFriendship_RecommendationReason GraphQL enum to Kotlin, with UNKNOWN__ catching
 * unrecognized strings.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.EnumType

@Suppress("DEPRECATION")
enum class RecommendationReason(
	val value: String
) {
	SAME_ACCOUNT("SAME_ACCOUNT"),
	GAME_INTERACTION("GAME_INTERACTION"),
	UNKNOWN__("UNKNOWN__");

	companion object {
		/**
		 * Unmatched input such as "FOO" yields UNKNOWN__.
		 */
		fun fromValue(value: String): RecommendationReason = values().find { it.value == value } ?: UNKNOWN__

		/**
		 * Lists only the two schema values, not UNKNOWN__.
		 */
		val type: EnumType = EnumType("NGPFriendship_RecommendationReason", listOf(
				"SAME_ACCOUNT",
				"GAME_INTERACTION"
			))
	}
}
