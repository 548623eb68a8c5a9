/*
 * Lists the places a player gate can appear, each paired with the ParentalGateLocation value it
 * carries, and maps a PreferredLanguageSet value onto one of them.
 */
package com.netflix.mediaclient.service.config

import com.netflix.cl.model.game.mobile.ParentalGateLocation
import com.netflix.nfgsdk.internal.graphql.data.type.PreferredLanguageSet

enum class PlayerGateLocation(val location: ParentalGateLocation) {
    PRIVACY_POLICY(ParentalGateLocation.privacyPolicy),
    SDK_HELP_PAGE(ParentalGateLocation.helpPage),
    LEARN_MORE_PAGE(ParentalGateLocation.learnMore),
    IN_GAME_MENU(ParentalGateLocation.menu),
    SIGN_UP(ParentalGateLocation.signUp),
    SIGN_IN(ParentalGateLocation.signIn),
    RESET_PASSWORD(ParentalGateLocation.resetPassword),
    APP_OPEN(ParentalGateLocation.appOpen),
    /**
     * API_INITIATED has no branch in from, so from never returns it.
     */
    API_INITIATED(ParentalGateLocation.apiInitiated);

    companion object {
        /**
         * Java callers can call PlayerGateLocation.from directly instead of going through
         * Companion.
         */
        @JvmStatic
        fun from(location: PreferredLanguageSet): PlayerGateLocation? = when (location) {
            PreferredLanguageSet.PRIVACY_POLICY -> PRIVACY_POLICY
            PreferredLanguageSet.SDK_HELP_PAGE -> SDK_HELP_PAGE
            PreferredLanguageSet.LEARN_MORE_PAGE -> LEARN_MORE_PAGE
            PreferredLanguageSet.IN_GAME_MENU -> IN_GAME_MENU
            PreferredLanguageSet.SIGN_UP -> SIGN_UP
            PreferredLanguageSet.SIGN_IN -> SIGN_IN
            PreferredLanguageSet.RESET_PASSWORD -> RESET_PASSWORD
            PreferredLanguageSet.APP_OPEN -> APP_OPEN
            // UNKNOWN__ has no location, so callers must handle null; for example, from(UNKNOWN__)
            // returns null.
            PreferredLanguageSet.UNKNOWN__ -> null
        }
    }
}
