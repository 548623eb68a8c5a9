package com.netflix.games.social.ui.webview

/**
 * The button of a web view alert: its kind as the page names it (the constant's name, both ways
 * through the bridge).
 */
enum class AlertType {
    CONFIRM,
    CANCEL,
}
