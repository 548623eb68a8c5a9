/*
 * Sends an auto-login token result to either the token URL opener or the fallback opener.
 */
package com.netflix.mediaclient.ui.menu

import com.netflix.nfgsdk.internal.autologin.ResultStatus
import com.netflix.nfgsdk.internal.autologin.request.AutoLoginTokenRequest

internal fun openAutoLoginUrl(autoLoginTokens: AutoLoginTokenRequest.Result, openUrl: (String) -> Unit, openFallbackUrl: () -> Unit) {
    val userToken = autoLoginTokens.token
    // Needs an Ok status and a non-blank token, so a token of only spaces falls back.
    if (autoLoginTokens.status != ResultStatus.Ok || userToken == null || userToken.isBlank()) {
        openFallbackUrl()
    } else {
        openUrl(userToken)
    }
}
