/*
 * Names the possible web view states: none, error, loading, ready and ready for init.
 */
package com.netflix.games.social.ui.webview

enum class WebViewState {
    NONE,
    ERROR,
    LOADING,
    READY,
    READY_FOR_INIT
}
