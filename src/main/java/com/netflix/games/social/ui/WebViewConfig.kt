/*
 * Holds the web view timeouts in seconds: 60 for background setup and 10 for the other two.
 */
package com.netflix.games.social.ui

public data class WebViewConfig(
    public val backgroundSetupTimeoutSeconds: Int = 60,
    public val openViewSetupTimeoutSeconds: Int = 10,
    public val openViewTimeoutSeconds: Int = 10
) {
    public companion object
}
