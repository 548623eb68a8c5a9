/*
 * Each function picks a NetflixStatus code from a fixed table and returns it. The string-keyed
 * tables fall back to an unknown-action or failure code. limitStatus, terminationStatus and
 * accessStatus also attach optional server text and mark it for display. renewStatus attaches
 * nothing. @JvmStatic lets Java callers call these as plain static methods on StatusMapper.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.data.ProfileSwitchMutation as SwitchProfileMutation
import com.netflix.nfgsdk.internal.graphql.data.type.GameTermination

/**
 * Translates server action strings and enums into Status values. String keys match exactly
 * and are case-sensitive.
 */
object StatusMapper {
    /**
     * Example: "TOKEN_ACTIVE" gives RENEW_SSO_TOKEN_ACTIVE, while "token_active" or any other
     * string gives RENEW_SSO_TOKEN_FAILURE.
     */
    @JvmStatic
    fun renewStatus(token: String) = when (token) {
        "TOKEN_INVALID" -> NetflixStatus(StatusCode.RENEW_SSO_TOKEN_INVALID)
        "TOKEN_ACTIVE" -> NetflixStatus(StatusCode.RENEW_SSO_TOKEN_ACTIVE)
        else -> NetflixStatus(StatusCode.RENEW_SSO_TOKEN_FAILURE)
    }

    /**
     * action may be null, and null matches no key, so it yields NGP_LIMIT_ERROR_UNKNOWN_ACTION.
     */
    @JvmStatic
    fun limitStatus(action: String?, detail: String?) = when (action) {
        "ONLINE_SLOTS_EXCEEDED" -> NetflixStatus(StatusCode.NGP_LIMIT_ONLINE_SLOTS_EXCEEDED)
        "TOKENS_EXCEEDED" -> NetflixStatus(StatusCode.NGP_LIMIT_TOKENS_EXCEEDED)
        "NO_SLOTS_AVAILABLE" -> NetflixStatus(StatusCode.NGP_LIMIT_NO_SLOTS_AVAILABLE)
        else -> NetflixStatus(StatusCode.NGP_LIMIT_ERROR_UNKNOWN_ACTION)
    }.also {
        // The detail is attached even when the action was unrecognised.
        if (detail != null) {
            it.setMessage(detail)
            it.setDisplayMessage(true)
        }
    }

    /**
     * The when covers the enum with no else branch, so adding a GameTermination constant stops
     * compilation until it is mapped here.
     */
    @JvmStatic
    fun terminationStatus(termination: GameTermination, error: SwitchProfileMutation.LocalizedString?) =
        when (termination) {
            GameTermination.PASSPORT_NOT_AVAILABLE -> NetflixStatus(StatusCode.PASSPORT_NOT_AVAILABLE)
            GameTermination.PASSPORT_INVALID -> NetflixStatus(StatusCode.PASSPORT_INVALID)
            GameTermination.PROFILE_ACCESS_PIN_NOT_SUPPLIED -> NetflixStatus(StatusCode.PROFILE_ACCESS_PIN_NOT_SUPPLIED)
            GameTermination.PROFILE_ACCESS_PIN_INCORRECT -> NetflixStatus(StatusCode.PROFILE_ACCESS_PIN_INCORRECT)
            GameTermination.UNEXPECTED_INTERNAL_FAILURE -> NetflixStatus(StatusCode.UNEXPECTED_INTERNAL_FAILURE)
            GameTermination.FAILED_TO_SET_PASSPORT_IN_RESPONSE_HEADER -> NetflixStatus(
                StatusCode.FAILED_TO_SET_PASSPORT_IN_RESPONSE_HEADER
            )

            GameTermination.CUSTOMER_LOOKUP_FAILURE -> NetflixStatus(StatusCode.CUSTOMER_LOOKUP_FAILURE)
            GameTermination.CUSTOMER_NOT_FOUND -> NetflixStatus(StatusCode.CUSTOMER_NOT_FOUND)
            GameTermination.GAMER_ID_CREATION_FAILURE -> NetflixStatus(StatusCode.GAMER_PROFILE_ID_CREATION_FAILURE)
            GameTermination.GAMER_PROFILE_GUID_MISSING_IN_SUBSCRIBER_RECORD -> NetflixStatus(
                StatusCode.GAMER_PROFILE_GUID_MISSING_IN_SUBSCRIBER_RECORD
            )

            // An authorization failure becomes the profile-switch authentication error code.
            GameTermination.AUTHORIZATION_FAILURE -> NetflixStatus(StatusCode.NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR)
            GameTermination.PROFILE_NOT_MATURE_ENOUGH -> NetflixStatus(StatusCode.SWITCH_PROFILE_NOT_MATURE_ENOUGH)
            // PROFILE_ACCCESS_PIN_INCORRECT is a separate constant from
            // PROFILE_ACCESS_PIN_INCORRECT above and maps to a different code. UNKNOWN__ is the
            // value Apollo-generated enums use for server values the client does not know, so
            // those values land here too.
            GameTermination.PROFILE_ACCCESS_PIN_INCORRECT,
            GameTermination.FAILED_TO_CREATE_GAMER_ACCESS_TOKEN,
            GameTermination.UNKNOWN__ -> NetflixStatus(StatusCode.MSL_SWITCH_PROFILE_FAILED)

            GameTermination.PROFILE_DELETED -> NetflixStatus(StatusCode.SWITCH_PROFILE_DELETED)
        }.also {
            // The message is set only when both error and its value are non-null.
            error?.value?.let { message ->
                it.setMessage(message)
                it.setDisplayMessage(true)
            }
        }

    /**
     * Nine exact strings are recognised. For example, "GAME_SUNSET" gives NGP_ACCESS_GAME_SUNSET,
     * while anything else gives NGP_ACCESS_DENIED_UNKNOWN_ACTION.
     */
    @JvmStatic
    fun accessStatus(action: String, detail: String?) = when (action) {
        "NEEDS_SIGNUP" -> NetflixStatus(StatusCode.NGP_ACCESS_NEEDS_SIGNUP)
        "LOGOUT_SUGGESTED" -> NetflixStatus(StatusCode.NGP_ACCESS_LOGOUT_SUGGESTED)
        "PROFILE_BANNED" -> NetflixStatus(StatusCode.NGP_ACCESS_PROFILE_BANNED)
        "PROFILE_WARNED" -> NetflixStatus(StatusCode.NGP_ACCESS_PROFILE_WARNED)
        "APP_UPDATE_REQUIRED" -> NetflixStatus(StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED)
        "GAME_SUNSET" -> NetflixStatus(StatusCode.NGP_ACCESS_GAME_SUNSET)
        "FORCE_LOGOUT" -> NetflixStatus(StatusCode.NGP_ACCESS_FORCE_LOGOUT)
        "PROFILE_SUSPENDED" -> NetflixStatus(StatusCode.NGP_ACCESS_PROFILE_SUSPENDED)
        "PROFILE_RESELECTION_REQUIRED" -> NetflixStatus(StatusCode.NGP_ACCESS_PROFILE_RESELECTION_REQUIRED)
        else -> NetflixStatus(StatusCode.NGP_ACCESS_DENIED_UNKNOWN_ACTION)
    }.also {
        // As in limitStatus, a non-null detail is attached and marked for display whatever code
        // was chosen.
        if (detail != null) {
            it.setMessage(detail)
            it.setDisplayMessage(true)
        }
    }
}
