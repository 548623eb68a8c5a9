package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.EnumType

/**
 * Schema enum TokenScope of createAutoLoginToken: what the auto-login token may be used for. Only
 * the values the code sends are listed.
 */
public enum class TokenScope(
  public val rawValue: String,
) {
  ACCOUNT_LITE_SESSION_TRANSFER("ACCOUNT_LITE_SESSION_TRANSFER"),
  ANDROID_SIGNUP_VIA_SMS_OR_IN_APP_LINK("ANDROID_SIGNUP_VIA_SMS_OR_IN_APP_LINK"),
  WEBVIEW_MOBILE_GAME("WEBVIEW_MOBILE_GAME"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public fun diff(): String = rawValue

  public companion object {
    public val type: EnumType = EnumType("TokenScope", listOf("ACCOUNT_LITE_SESSION_TRANSFER",
        "ANDROID_SIGNUP_VIA_SMS_OR_IN_APP_LINK", "WEBVIEW_MOBILE_GAME"))
  }

  public object set {
    public fun putMetric(rawValue: String): TokenScope = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
