package com.netflix.mediaclient.service.user

/** Why the user agent's current profile changed (the user store's populateProfile reads it as its source). */
enum class ProfileChangeReason {
    /** A signed-in user was recovered at the start (MSL knows it); a PIN-locked profile stays not activated. */
    restoreProfile,
    /** The user switched to the profile: it is activated. */
    switchProfile,
    /** The current profile was deleted elsewhere: the account's own profile is activated in its place. */
    currentProfileDeleted,
}

typealias ProfileChangeSource = ProfileChangeReason
