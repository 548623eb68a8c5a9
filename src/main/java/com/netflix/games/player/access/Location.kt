package com.netflix.games.player.access

/**
 * Where on the screen the Netflix access button is shown.
 */
enum class Location(val value: Int) {
    TopLeft(0),
    TopRight(1),
    BottomLeft(2),
    BottomRight(3);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): Location = entries.firstOrNull { it.value == value } ?: throw IllegalArgumentException("unsupported location=$value")
    }
}
