package com.netflix.games.progression.leaderboards

/**
 * Which side of a cursor more entries are fetched from.
 */
enum class FetchDirection(val value: Int) {
    BEFORE(0),
    AFTER(1);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): FetchDirection =
            entries.firstOrNull { it.value == value } ?: throw IllegalArgumentException("unsupported direction=$value")
    }
}
