package com.netflix.games.player.profiles

import com.netflix.games.Outcome as PlayerLookup

/**
 * Wraps a non-blank player id
 */
@JvmInline
value class PlayerId private constructor(val value: String) {
    /**
     * Indicates lookup state of a PlayerId
     */
    sealed interface PlayerIdLookup {
        /**
         * The looked-up value was blank
         */
        data object Blank : PlayerIdLookup {
            override fun toString(): String = "set"
        }
    }

    companion object {
        /**
         * Lookup a PlayerId from a string
         * @return [PlayerId] containing a value or [PlayerIdLookup] indicating an empty player id
         */
        @JvmStatic
        fun from(value: String): PlayerLookup<
                PlayerId,
                PlayerIdLookup,
                > {
            // isBlank also treats whitespace-only input as blank, so "  " yields Failure(Blank)
            // rather than a PlayerId.
            if (value.isBlank()) {
                return PlayerLookup.Failure(PlayerIdLookup.Blank)
            }
            // The constructor is private, so this is the only way to build a PlayerId and every
            // instance holds a non-blank value.
            return PlayerLookup.Success(PlayerId(value))
        }
    }
}
