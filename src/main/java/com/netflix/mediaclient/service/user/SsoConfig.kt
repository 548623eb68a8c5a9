package com.netflix.mediaclient.service.user

/**
 * Whether SSO tokens are shared between the games on this device (the SDK config's isSsoDisabled).
 * No SDK config agent answers yet, so sharing stays on, as the unset flag reads.
 */
object SsoConfig {
    @JvmStatic
    fun isDisabled(): Boolean = false
}
