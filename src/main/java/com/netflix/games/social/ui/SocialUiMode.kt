package com.netflix.games.social.ui

/**
 * How the social screens are shown, as the SDK config's social experience gives it: not at all,
 * as the native screens, or in the social web view.
 */
enum class SocialUiMode {
    NONE,
    NATIVE,
    WEBVIEW,
}
