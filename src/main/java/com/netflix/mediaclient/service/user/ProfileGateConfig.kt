package com.netflix.mediaclient.service.user

/**
 * Whether the profile gate and the profile menu are shown to a profile that is ready to use, as the
 * SDK config sets them ([com.netflix.mediaclient.service.config.SdkConfigAgent.getProfileGateConfig]).
 * The gate is shown once: the profile gate screen marks it shown when it opens.
 */
class ProfileGateConfig(
    private val showProfileGate: Boolean,
    private val showProfileMenu: Boolean,
) {
    @Volatile
    private var profileGateShown = false

    fun shouldShowProfileGate(): Boolean = showProfileGate && !profileGateShown

    fun shouldShowProfileMenu(): Boolean = showProfileMenu

    fun markProfileGateShown() {
        profileGateShown = true
    }
}
