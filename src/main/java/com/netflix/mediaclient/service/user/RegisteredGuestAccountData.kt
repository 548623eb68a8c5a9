/*
 * Immutable flag for a guest that is mid-registration, false by default; `of` gives Java callers a
 * static factory.
 */
package com.netflix.mediaclient.service.user

data class RegisteredGuestAccountData(
    val isInRegistrationProcess: Boolean = false
) {
    companion object {
        @JvmStatic
        fun of(isInRegistrationProcess: Boolean): RegisteredGuestAccountData {
            return RegisteredGuestAccountData(isInRegistrationProcess)
        }
    }
}
