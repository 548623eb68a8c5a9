package com.netflix.mediaclient.service.user

/** Why the user agent's current profile changed. */
enum class ProfileChangeReason {
    /** A signed-in user was recovered at the start with MSL's re-authorization data. */
    restoreProfile,
}
