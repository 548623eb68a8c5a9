package com.netflix.mediaclient.ui.menu

import com.netflix.nfgsdk.internal.autologin.TokenStatus
import com.netflix.nfgsdk.internal.autologin.tokens.AutoLoginTokens

internal fun openAutoLoginUrl(autoLoginTokens: AutoLoginTokens.TokenSource, openUrl: (String) -> Unit, openFallbackUrl: () -> Unit) {
    val userToken = autoLoginTokens.token()
    // Falls back unless status is Ok and the token is non-blank; openUrl receives the token
    // itself.
    if (autoLoginTokens.status() != TokenStatus.Ok || userToken == null || userToken.isBlank()) {
        openFallbackUrl()
    } else {
        openUrl(userToken)
    }
}
