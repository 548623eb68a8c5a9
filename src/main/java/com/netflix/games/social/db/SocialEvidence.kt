package com.netflix.games.social.db

/**
 * Social evidence values, looked up by their string [value].
 * [NONE] stands for an unknown value.
 */
enum class SocialEvidence(
    val value: String,
) {
    NONE("UNKNOWN__"),
    SAME_ACCOUNT("SAME_ACCOUNT"),
    ;

    companion object {
        /**
         * Unlisted strings give null, not NONE. NONE only matches "UNKNOWN__" exactly.
         */
        fun from(value: String) = valueTypeMap[value]
        private val valueTypeMap = values().associateBy(SocialEvidence::value)
    }
}
