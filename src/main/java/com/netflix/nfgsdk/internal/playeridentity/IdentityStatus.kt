package com.netflix.nfgsdk.internal.playeridentity

/**
 * Outcome of a player-identity request: setting or suggesting a handle, or checking whether a
 * handle is available.
 */
enum class IdentityStatus {
    Ok,
    ModerationError,
    UnavailableError,
    ValidationError,
    NoMoreSuggestHandlesError,
    ThrottledError,
    NetworkError,
    ServerInternalError,
    ServerUnavailableError,
    Unknown,
}
