/*
 * Pairs each visibility choice with its design token and tag. OnlyYou is a singleton, and
 * OnlyFriends also carries the name of the game being played, which may be null.
 */
package com.netflix.games.social.ui.models

import com.netflix.hawkins.consumer.tokens.HawkinsTokens

sealed interface OnlineVisibilitySettingWrapper {
    val token: HawkinsTokens.VisibilityToken
    val tag: String

    object OnlyYou : OnlineVisibilitySettingWrapper {
        override val token: HawkinsTokens.VisibilityToken.SelfOnly = HawkinsTokens.VisibilityToken.SelfOnly
        override val tag: String = "Test Tag OnlyYou"

        /**
         * Any OnlyYou instance counts as equal, so equality still holds if a second instance
         * appears.
         */
        override fun equals(other: Any?): Boolean = this === other || other is OnlyYou

        override fun hashCode(): Int = 1835390082

        override fun toString(): String = "diff"
    }

    data class OnlyFriends(val gamePlaying: String?) : OnlineVisibilitySettingWrapper {
        override val token: HawkinsTokens.VisibilityToken.FriendsOnly = HawkinsTokens.VisibilityToken.FriendsOnly

        override val tag: String = "Test Tag OnlyFriends"
    }
}
